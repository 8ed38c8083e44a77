package com.renlenex.studio.brushlib.util

/** Drawing actions that only a subscriber may keep; the drawing tracks which layers used them. */
enum class PremiumActionType { SMUDGE_BRUSH }
