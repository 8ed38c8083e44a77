package renlenex.colorpickerviews.carousel

/** The control cells of the carousel. */
enum class CarouselCell { TRANSPARENT_CELL, ADDED_COLOR_CELL, PLUS_MENU }
