package com.ixmebex.studio.impl.common

/** What a touch on a tool's image surface does: SCALE_TAP zooms with two fingers and taps with one. */
enum class TouchType { SCALE_TAP, TRANSLATE_DRAW, TRANSLATE_SCALE_TAP }
