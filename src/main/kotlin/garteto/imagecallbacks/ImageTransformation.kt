package garteto.imagecallbacks

import com.renlenex.logger.PALog

/** Case 7: an image of the shop preview (its background) failed to load; the failure is logged. */
class ImageTransformation(private val type: Int) : (Throwable) -> Unit {
    /**
     * The type is not read, so every failure is logged the same way.
     */
    override fun invoke(error: Throwable) = PALog.e("shop_item_preview", error)
}
