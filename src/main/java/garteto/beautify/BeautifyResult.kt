/*
 * Pairs a result bitmap with an untyped list of actions.
 */
package garteto.beautify

import android.graphics.Bitmap

data class BeautifyResult(
    val resultBitmap: Bitmap,
    val actions: List<Any>
)
