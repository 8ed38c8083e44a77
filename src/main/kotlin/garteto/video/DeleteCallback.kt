package garteto.video

import com.renlenex.studio.editor.video.main.VideoMainViewModel

/** After a layer at [index] is removed: the player plays the remaining sources. */
class DeleteCallback(private val viewModel: VideoMainViewModel, val index: Int, private val type: Int) : Runnable {
    /**
     * This only refreshes; index is kept for callers to read.
     */
    override fun run() = viewModel.refresh()
}
