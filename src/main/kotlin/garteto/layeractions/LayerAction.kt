package garteto.layeractions

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.editor.video.main.VideoMainViewModel
import garteto.videoeditor.SeekToLayerAction

/** A step on a layer of the video editor, run when the player has it loaded; [case] 10: go on to just past the end of [layer]. */
class LayerAction(val case: Int, val viewModel: VideoMainViewModel, val layer: Layer) : () -> Any {
    override fun invoke(): Any = when (case) {
        // Only case 10 is handled; any other throws IllegalArgumentException with the case in its
        // message.
        10 -> SeekToLayerAction(viewModel, true, layer).invoke()
        else -> throw IllegalArgumentException("case $case")
    }
}
