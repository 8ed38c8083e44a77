package renlenex.colorpickerviews.palette.model

import androidx.annotation.ColorInt

/** One colour of a palette. */
data class PaletteColor(@ColorInt val color: Int)

/** A named palette; hasLabelIcon puts a label icon before the name. */
data class ColorsModel(val name: String, val colors: List<PaletteColor>, val hasLabelIcon: Boolean = false)
