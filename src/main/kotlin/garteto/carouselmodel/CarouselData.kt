package garteto.carouselmodel

import renlenex.colorpickerviews.palette.model.ColorsModel

/** What a carousel shows: its palette, and whether the transparent cell is offered. */
data class CarouselData(val colorsModel: ColorsModel, val needTransparentCell: Boolean = true)
