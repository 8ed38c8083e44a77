package com.ixmebex.studio.settings.entity

import java.util.Locale

/** The beautify tools; [toolName] names a tool in settings and analytics. */
enum class BeautifyTools {
    MAIN, FACE, FACE_FIX, BLEMISH_FIX, RED_EYE_REMOVAL, SMOOTH, SKIN_TONE, RELIGHT, HD_PORTRAIT, HAIR_COLOR, TEETH_WHITEN, WRINKLE, AUTO, BODY_HEIGHT, RESHAPE, LOOKS, HAIR_STYLE;

    val toolName: String get() = name.lowercase(Locale.ROOT)
}
