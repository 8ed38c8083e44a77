package com.ixmebex.studio.impl.common.drawers

/** What a drawer over a tool's image draws. */
enum class DrawerType { FADE, FACE_CONTOUR, RED_EYE, ADD_RED_EYE }
