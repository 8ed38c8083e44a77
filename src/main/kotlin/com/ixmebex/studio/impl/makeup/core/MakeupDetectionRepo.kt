package com.ixmebex.studio.impl.makeup.core

import android.graphics.Bitmap
import android.graphics.Rect
import com.renlenex.detection.domain.entity.MaskSourceData
import com.renlenex.picore.rendering.SkinToneRenderer

/** The face detection that makeup and looks use: the faces of the last image detected, and masks of an image. */
class MakeupDetectionRepo {
    class Outputs(val landmarkModelList: List<Rect>)

    var makeupDetectionOutputs: Outputs? = null
        private set

    /** The faces of [bitmap] (scaled by [scale]): the bounds of its skin, when it has some. */
    fun detect(bitmap: Bitmap, scale: Float) {
        val mask = SkinToneRenderer.detectSkin(bitmap)
        val pixels = IntArray(mask.width * mask.height).also { mask.getPixels(it, 0, mask.width, 0, 0, mask.width, mask.height) }
        var bounds: Rect? = null
        for (i in pixels.indices) {
            val x = i % mask.width
            val y = i / mask.width
            // This takes the bounds of every pixel with non-zero alpha. Right and bottom are
            // inclusive here.
            if (pixels[i] ushr 24 > 0) bounds = (bounds ?: Rect(x, y, x, y)).apply { union(x, y) }
        }
        // The +1 makes right and bottom exclusive: skin at x 10..19 with scale 2 gives left 20 and
        // right 40. With no skin the list is empty.
        makeupDetectionOutputs = Outputs(listOfNotNull(bounds?.let { Rect((it.left * scale).toInt(), (it.top * scale).toInt(), ((it.right + 1) * scale).toInt(), ((it.bottom + 1) * scale).toInt()) }))
    }

    /** Where [source] is in [bitmap], as the alpha of a mask of its size. */
    fun getAlphaMask(bitmap: Bitmap, source: MaskSourceData): Bitmap = when (source) {
        MaskSourceData.SKIN -> SkinToneRenderer.detectSkin(bitmap)
    }
}
