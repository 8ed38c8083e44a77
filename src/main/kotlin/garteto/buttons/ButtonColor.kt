package garteto.buttons

import garteto.tokens.ColorPalette

/** A button's fill and text colours. */
typealias ButtonColor = ColorPalette.ButtonColors
