package com.ixmebex.studio.impl.common.presentation

/** The tool whose state a history entry holds. */
enum class HistoryActionType { Wrinkle, Auto, SkinTone, BlemishFix, FaceTransformation }
