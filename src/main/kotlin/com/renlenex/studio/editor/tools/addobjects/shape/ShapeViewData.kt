package com.renlenex.studio.editor.tools.addobjects.shape

import com.renlenex.studio.common.selection.Resource

/** A shape as the shape tool shows it: its paths, each with its fill. */
data class ShapeViewData(
    val id: Long,
    val name: String,
    val isPremium: Boolean,
    val previewUrl: String,
    val paths: List<PathViewData>,
)

/** One path of a shape: SVG path data, opacity 0–100 and fill. */
data class PathViewData(val id: String, val path: String, val type: String, val opacity: Int, val fill: FillViewData)

/** A path's fill: a "#AARRGGBB" colour, a gradient, or a texture resource with its file path. */
data class FillViewData(
    val color: String?,
    val gradient: GradientViewData?,
    val resource: Resource?,
    val texturePath: String?,
)

/** A linear gradient: "#AARRGGBB" colours along [angle] degrees. */
data class GradientViewData(val colors: List<String>, val angle: Float)
