package garteto.colors

/** A design-system button's colours: the design tokens' fill and label pair. */
typealias ButtonColor = garteto.tokens.ColorPalette.ButtonColors
