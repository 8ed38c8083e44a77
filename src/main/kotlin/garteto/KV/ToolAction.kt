package garteto.KV

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.editor.video.main.VideoMainViewModel

/** What a tool of the video editor's timeline does to the layer picked on the timeline. */
interface ToolAction {
    /** Acts on [layer] of the project open in [viewModel]; false when it can't. */
    fun execute(viewModel: VideoMainViewModel, layer: Layer): Boolean
}
