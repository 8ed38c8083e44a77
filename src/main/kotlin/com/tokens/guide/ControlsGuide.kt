package com.tokens.guide

/** Sizes of the design system's controls: height in dp and text size in sp. */
enum class ControlsGuide(val heightDp: Int, val textSizeSp: Float) {
    /**
     * Heights drop by 8 dp per step; the two largest sizes share 16 sp text.
     */
    XL(56, 16f),
    LG(48, 16f),
    MD(40, 14f),
    SM(32, 12f),
}
