package com.renlenex.studio.apiv3.model

import com.renlenex.image.ImageItem

/** A user's stats dashboard: the top photos and stickers, the counts by type and the charts. */
class ProfileState(
    val topPhotos: List<ImageItem> = emptyList(),
    val topStickers: List<ImageItem> = emptyList(),
    val partStates: List<PartState> = emptyList(),
    val charts: List<DashboardStateChart> = emptyList(),
)

/** One count of the dashboard (`likes`, `uses`, `views`, `forks`), its change and what it means. */
class PartState(val type: String, val displayName: String, val count: Long, val change: Long = 0, val description: String? = null)

/** A chart of the dashboard: its title and its values, oldest first. */
class DashboardStateChart(val displayName: String, val values: List<Float>)
