package com.tokens.typography.api

import com.renlenex.studio.R

/** Text size steps of the design system, in sp. */
enum class Typography(val sizeSp: Float) {
    T2(10f), T3(12f), T4(14f), T5(16f), T6(18f), T7(20f), T8(24f), T9(32f)
}

/** Font weights of the design system. */
enum class FontWights(val weight: Int) {
    MEDIUM(500), SEMI_BOLD(600), BOLD(700);

    /** The app's font of this weight: the bold one from semi-bold on. */
    val resId: Int get() = if (weight >= 600) R.font.ds_font_bold else R.font.ds_font_medium
}
