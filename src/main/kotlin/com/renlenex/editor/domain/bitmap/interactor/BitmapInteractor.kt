package com.renlenex.editor.domain.bitmap.interactor

import android.graphics.Bitmap

/** Makes the editor's working bitmaps. */
class BitmapInteractor {
    /** An empty width x height bitmap in [source]'s format. */
    fun createBitmap(width: Int, height: Int, source: Bitmap): Bitmap =
        Bitmap.createBitmap(width, height, source.config ?: Bitmap.Config.ARGB_8888)
}
