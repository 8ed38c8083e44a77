package garteto.values

import android.graphics.Bitmap
import com.renlenex.picore.jninative.imageing.image.ImageBuffer8

/** An image of a tool's node graph: computed when read. */
abstract class ImageValue {
    abstract fun image(): Bitmap

    companion object {
        fun of(compute: () -> Bitmap): ImageValue = object : ImageValue() {
            override fun image() = compute()
        }
    }
}

/** A mask of a node graph, over its 8-bit buffer. */
class MaskValue(private val buffer: ImageBuffer8) {
    fun buffer(): ImageBuffer8 = buffer
}

class IntValue(var value: Int)

class FloatValue(var value: Float)
