package com.renlenex.studio.editor.tools.addobjects.items

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/** A picture item shown through its mask: [maskedBitmap] is [bitmap] where [mask] is opaque. */
class MaskedItem(val bitmap: Bitmap) : Item() {
    var mask: Bitmap? = null
    var maskedBitmap: Bitmap = bitmap
        private set

    /** Makes [maskedBitmap] again from the picture and the mask as they are now. */
    fun refreshMask() {
        val mask = mask ?: return run { maskedBitmap = bitmap }
        maskedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true).also {
            Canvas(it).drawBitmap(
                Bitmap.createScaledBitmap(mask, it.width, it.height, true), 0f, 0f,
                Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) },
            )
        }
    }
}
