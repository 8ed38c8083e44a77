package garteto.clicks

import com.renlenex.studio.editor.core.CacheableBitmap
import com.renlenex.studio.editor.video.main.VideoMainViewModel

/** Run when the video project is saved; [case] 18: the edited [bitmap] is written to its file and the player shows it. */
class BitmapCallback(val case: Int, val bitmap: CacheableBitmap, val viewModel: VideoMainViewModel) : (Any?) -> Unit {
    override fun invoke(saved: Any?) {
        when (case) {
            18 -> {
                // The bitmap is stored before the player refreshes. Any case other than 18 throws.
                bitmap.store()
                viewModel.refreshPlayer()
            }
            else -> throw IllegalArgumentException("case $case")
        }
    }
}
