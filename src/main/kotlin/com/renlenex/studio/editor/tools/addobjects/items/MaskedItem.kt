package com.renlenex.studio.editor.tools.addobjects.items

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/** An item shown through its mask (a text, a picture): [maskedBitmap] is [bitmap] where [mask] is opaque. */
open class MaskedItem : Item() {
    var bitmap: Bitmap? = null
    var mask: Bitmap? = null
    var maskedBitmap: Bitmap? = null
        private set

    var isShadowEnabled = false
        private set

    /** Turns the item's shadow on or off, then [onUpdated] runs. */
    open fun setShadowEnabled(enabled: Boolean, onUpdated: Runnable) {
        isShadowEnabled = enabled
        onUpdated.run()
    }

    /** Draws the item again with its shadow as it is now. */
    open fun refreshShadow() = refreshMask()

    /** Makes [maskedBitmap] again from the picture and the mask as they are now. */
    fun refreshMask() {
        val mask = mask
        maskedBitmap = if (mask == null) bitmap else bitmap?.copy(Bitmap.Config.ARGB_8888, true)?.also {
            Canvas(it).drawBitmap(
                Bitmap.createScaledBitmap(mask, it.width, it.height, true), 0f, 0f,
                Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) },
            )
        }
    }
}
