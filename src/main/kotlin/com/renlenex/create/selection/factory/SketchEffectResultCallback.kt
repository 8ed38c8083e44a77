package com.renlenex.create.selection.factory

import android.graphics.BitmapFactory
import garteto.effects.SketchEffectLoader
import java.io.IOException

/** Takes the sketch server's answer for [loader]: the decoded picture, or the failure. */
class SketchEffectResultCallback(private val loader: SketchEffectLoader) {
    fun onSuccess(bytes: ByteArray) {
        // decodeByteArray returns null for bytes that are not an image; that case is reported
        // through onFailure.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        if (bitmap != null) loader.result.trySetResult(bitmap) else onFailure(IOException("The sketch is not a picture"))
    }

    fun onFailure(error: Throwable) {
        // The result accepts only an Exception, so any other Throwable is wrapped in one.
        loader.result.trySetException(error as? Exception ?: Exception(error))
    }
}
