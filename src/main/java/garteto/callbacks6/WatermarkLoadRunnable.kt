/*
 * When run, loads a watermark image from the given URL into the holder's watermark view. The
 * result is handed to a WatermarkImageCallback built with the fragment, size, matrix, the optional
 * params and mode 1.
 */
package garteto.callbacks6

import android.util.SizeF
import com.renlenex.imageloader.ImageLoader
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment
import garteto.videobinding.WatermarkViewHolder
import garteto.watermark.WatermarkParams
import garteto.watermarkimage.WatermarkImageCallback

class WatermarkLoadRunnable(
    val holder: WatermarkViewHolder,
    val url: String,
    val fragment: VideoPreviewFragment,
    val size: SizeF,
    val matrix: FloatArray,
    val params: WatermarkParams?
) : Runnable {
    override fun run() {
        ImageLoader.load(
            holder.videoWatermarkView, url,
            WatermarkImageCallback(fragment, size, matrix, params, 1)
        )
    }
}
