package garteto.values

import android.graphics.Bitmap
import com.renlenex.picore.jninative.imageing.image.ImageBuffer8
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888

/** An image of a tool's node graph: computed when read. */
abstract class ImageValue {
    abstract fun image(): Bitmap

    /**
     * A fresh buffer is wrapped on each call, and an ImageValue.of computes its bitmap again on
     * every read.
     */
    fun getImage(): ImageBufferARGB8888 = ImageBufferARGB8888(image())

    companion object {
        fun of(compute: () -> Bitmap): ImageValue = object : ImageValue() {
            override fun image() = compute()
        }
    }
}

/** An image of a node graph that is given from outside, as its source, or by a run. */
class ImageSlot : ImageValue() {
    private var bitmap: Bitmap? = null

    fun setImage(image: Bitmap) {
        bitmap = image
    }

    /**
     * Reading before setImage throws IllegalStateException with "no image yet".
     */
    override fun image(): Bitmap = checkNotNull(bitmap) { "no image yet" }
}

/** A mask of a node graph, over its 8-bit buffer. */
class MaskValue(private val buffer: ImageBuffer8) {
    fun buffer(): ImageBuffer8 = buffer
}

class IntValue(var value: Int)

/** A size of a node graph, in pixels. */
class SizeValue(var value: android.graphics.Point)

class FloatValue(var value: Float)
