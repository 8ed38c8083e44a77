/*
 * When run, loads the watermark SVG bundled under assets into the holder's watermark view. The
 * load result goes to a WatermarkImageCallback built with the fragment, size, matrix, the optional
 * params and mode 2, where the URL-based runnable uses mode 1.
 */
package garteto.callbacks6

import android.net.Uri
import android.util.SizeF
import com.renlenex.imageloader.ImageLoader
import com.renlenex.studio.editor.video.previewnew.VideoPreviewFragment
import garteto.videobinding.WatermarkViewHolder
import garteto.watermark.WatermarkParams
import garteto.watermarkimage.WatermarkImageCallback

class WatermarkAssetRunnable(
    val holder: WatermarkViewHolder,
    val fragment: VideoPreviewFragment,
    val size: SizeF,
    val matrix: FloatArray,
    val params: WatermarkParams?
) : Runnable {

    override fun run() {
        val uri =
            Uri.Builder().scheme("asset").path("video/video_watermark.svg")
                .build()
        ImageLoader.load(
            holder.videoWatermarkView, uri,
            WatermarkImageCallback(fragment, size, matrix, params, 2)
        )
    }
}
