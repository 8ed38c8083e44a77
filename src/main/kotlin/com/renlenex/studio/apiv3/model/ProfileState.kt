package com.renlenex.studio.apiv3.model

import com.renlenex.image.ImageItem

/** A user's stats dashboard: the top photos and stickers, the counts by type and the charts. */
class ProfileState(
    val topPhotos: List<ImageItem> = emptyList(),
    val topStickers: List<ImageItem> = emptyList(),
    override val partStates: List<PartState> = emptyList(),
    override val charts: List<DashboardStateChart> = emptyList(),
) : DashboardItem

/** A dashboard's counts by type and its charts. */
interface DashboardItem {
    /**
     * ProfileState defaults both lists to empty, so a dashboard without data has no counts or
     * charts to draw rather than nulls.
     */
    val partStates: List<PartState>
    val charts: List<DashboardStateChart>
}

/** One count of the dashboard (`profile_views`, `impressions`, `reach`, `followers`), its change and what it means. */
class PartState(val type: String, val displayName: String, val count: Long, val change: Long = 0, val description: String? = null)

/** A chart of the dashboard: its title and its values, oldest first. */
class DashboardStateChart(val displayName: String, val values: List<Float>) {
    /** The values that the chart draws, in order. */
    fun getValuePairs(): List<Float> = values
}
