package com.renlenex.studio.editor.tools.addobjects.items

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import garteto.mask.MaskEditor

/** An item shown through its mask (a text, a picture): [maskedBitmap] is [bitmap] where [mask] is opaque. */
open class MaskedItem : Item() {
    var bitmap: Bitmap? = null
    var mask: Bitmap? = null
    var maskedBitmap: Bitmap? = null
        private set

    /** Told when the item is changed in its editor. */
    fun interface ChangeListener {
        fun onItemChanged(item: MaskedItem)
    }

    var changeListener: ChangeListener? = null

    /** The mask being edited with the brush, and its history. */
    var maskEditor: MaskEditor? = null

    /** The share of the item's source picture that [bitmap] holds (1 when it is at full resolution). */
    var resolution = 1f

    fun currentBitmap(): Bitmap? = bitmap

    fun imageWidth(): Float = bitmap?.width?.toFloat() ?: 0f

    fun imageHeight(): Float = bitmap?.height?.toFloat() ?: 0f

    fun resolutionScale(): Float = resolution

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
