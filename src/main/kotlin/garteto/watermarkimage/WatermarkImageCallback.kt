package garteto.watermarkimage

import android.util.SizeF
import android.view.View
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment
import garteto.callbacks6.WatermarkAssetRunnable
import garteto.watermark.WatermarkParams

/**
 * The end of a watermark load (null when it loaded): a loaded one is placed over the preview. Case 1, the watermark at a
 * URL: when it fails the bundled one is loaded instead. Case 2, the bundled one: when it fails no watermark shows.
 */
class WatermarkImageCallback(
    private val fragment: VideoPreviewFragment,
    private val size: SizeF,
    private val matrix: FloatArray,
    private val params: WatermarkParams?,
    private val case: Int
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // If the preview's holder is gone, the result is ignored.
        val holder = fragment.watermarkHolder ?: return
        when {
            error == null -> fragment.placeWatermark(size, matrix, params)
            // Case 1 posts the bundled load to the view's thread. Case 2 has no further fallback,
            // so the chain ends with the view hidden.
            case == 1 -> holder.videoWatermarkView.post(WatermarkAssetRunnable(holder, fragment, size, matrix, params))
            else -> holder.videoWatermarkView.visibility = View.GONE
        }
    }
}
