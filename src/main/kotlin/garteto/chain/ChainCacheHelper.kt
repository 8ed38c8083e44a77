package garteto.chain

import android.graphics.Point
import com.renlenex.picore.jninative.imageing.image.ImageBuffer8
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import garteto.values.FloatValue
import garteto.values.ImageValue
import garteto.values.IntValue
import garteto.values.MaskValue
import garteto.values.SizeValue

/** Makes the values of a node graph; [flags] and names are the renderer's and do not change the values. */
object ChainCacheHelper {
    fun maskValue(buffer: ImageBuffer8, name: String, flags: Int) = MaskValue(buffer)

    fun intValue(value: Int, flags: Int, name: String?) = IntValue(value)

    fun sizeValue(size: Point, name: String?, flags: Int) = SizeValue(size)

    fun floatValue(name: String?, value: Float, flags: Int) = FloatValue(value)

    /**
     * buffer.bitmap is read on each request, not once.
     */
    fun imageValue(buffer: ImageBufferARGB8888, name: String?, cacheName: String?, flags: Int): ImageValue = ImageValue.of { buffer.bitmap }

    /** [value], computed once. */
    fun cached(value: ImageValue, name: String?, flags: Int): ImageValue {
        // value.image() runs only on the first read; this holder then keeps that image.
        val image by lazy { value.image() }
        return ImageValue.of { image }
    }

    /** [value], computed once when first read and kept; null stays null. */
    fun <T> cacheValue(value: (() -> T)?, name: String?, flags: Int): (() -> T)? = value?.let {
        // Keeps the first result, including null when T is nullable; it is never computed again.
        val kept by lazy { it() }
        return@let { kept }
    }
}

/**
 * The condition is read each time the image is requested, not when the node is built.
 */
object ConditionalNodeFactory {
    /** [whenSet] while [condition] is not 0, else [otherwise]. */
    fun select(flags: Int, whenSet: ImageValue, otherwise: ImageValue, name: String?, condition: IntValue): ImageValue =
        ImageValue.of { (if (condition.value != 0) whenSet else otherwise).image() }
}
