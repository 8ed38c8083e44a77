package garteto.colors

/** The design system's colours by role, under the name that the move-to-folder list imports. */
typealias ColorTokens = garteto.tokens.ColorTokens
