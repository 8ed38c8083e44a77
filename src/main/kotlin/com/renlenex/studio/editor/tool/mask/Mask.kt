package com.renlenex.studio.editor.tool.mask

import android.graphics.Bitmap

enum class BlendMode { NORMAL, MULTIPLY, LIGHTEN, SCREEN, OVERLAY }

/** A decoded mask of the mask tool, with the package (provider id, category) it comes from. */
class Mask(
    val bitmap: Bitmap?,
    val blendMode: BlendMode,
    val origin: String?,
    val providerId: String?,
    val category: String?,
    val isPremium: Boolean,
) {
    /**
     * Not part of the constructor; null until assigned.
     */
    var id: String? = null
}
