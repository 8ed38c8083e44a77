package com.tokens.typography.api

/** Text size steps of the design system, in sp. */
enum class Typography(val sizeSp: Float) {
    T4(14f)
}

/** Font weights of the design system. */
enum class FontWights(val weight: Int) {
    SEMI_BOLD(600)
}
