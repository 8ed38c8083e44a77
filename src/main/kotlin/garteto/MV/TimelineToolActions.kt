package garteto.MV

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.editor.video.main.VideoMainViewModel
import com.renlenex.studio.editor.video.modelnew.ImageContents
import com.renlenex.studio.editor.video.modelnew.LayerFitting
import com.renlenex.studio.editor.video.view.timeline.main.TimelineMode
import garteto.KV.ToolAction
import garteto.transcoder.Time
import garteto.xH.NetworkStatusService

/**
 * Null when [layer] is not a direct child of the current root. Every action below then returns
 * false and changes nothing.
 */
private fun VideoMainViewModel.root(layer: Layer) = rootLayer.value?.takeIf { layer in it.layers }

/** A copy of [layer] showing the same contents, placed right above it in [root]. */
private fun Layer.copyAbove(root: Layer) = Layer(contents, blendMode).also {
    it.layerOpacity = layerOpacity
    it.setSize(size())
    it.setStartTime(startTime())
    it.setDuration(duration())
    root.addLayer(it, root.layers.indexOf(this) + 1)
}

/** Cuts the layer in two at the player's position: the first part ends there, the second starts there. */
class SplitToolAction : ToolAction {
    override fun execute(viewModel: VideoMainViewModel, layer: Layer): Boolean {
        val root = viewModel.root(layer) ?: return false
        val at = viewModel.previewPlayer.exoPlayer.currentPosition
        val start = layer.startTime().value
        // The end is taken before the layer is shortened, because the second part's duration needs
        // it.
        val end = start + layer.duration().value
        // A cut at the start or end would leave an empty part. For example, start 1000 with
        // duration 3000 ends at 4000. A cut at 2500 gives 1000–2500 and 2500–4000.
        if (at <= start || at >= end) return false
        layer.setDuration(Time(at - start))
        layer.copyAbove(root).apply {
            setStartTime(Time(at))
            setDuration(Time(end - at))
        }
        return true
    }
}

class DeleteToolAction : ToolAction {
    override fun execute(viewModel: VideoMainViewModel, layer: Layer): Boolean {
        // False when the layer is not in the current root.
        viewModel.root(layer)?.removeLayer(layer) ?: return false
        return true
    }
}

/** A copy of the layer that starts where the layer ends. */
class DuplicateToolAction : ToolAction {
    override fun execute(viewModel: VideoMainViewModel, layer: Layer): Boolean {
        val root = viewModel.root(layer) ?: return false
        layer.copyAbove(root).setStartTime(layer.time)
        return true
    }
}

class FitToolAction : ToolAction {
    override fun execute(viewModel: VideoMainViewModel, layer: Layer): Boolean {
        // The root is found before fit is called. Without a root, nothing is fitted.
        LayerFitting.fit(layer, viewModel.root(layer) ?: return false)
        return true
    }
}

class FillToolAction : ToolAction {
    override fun execute(viewModel: VideoMainViewModel, layer: Layer): Boolean {
        LayerFitting.fill(layer, viewModel.root(layer) ?: return false)
        return true
    }
}

/** Opens the tool of [mode] on the timeline, online only. */
open class OnlineToolAction(private val networkStatus: NetworkStatusService, private val mode: TimelineMode) : ToolAction {
    override fun execute(viewModel: VideoMainViewModel, layer: Layer): Boolean {
        // Offline, or for a layer outside the root, the timeline mode stays as it is.
        if (!networkStatus.isConnected() || viewModel.root(layer) == null) return false
        viewModel.timelineMode.value = mode
        return true
    }
}

/** The crop frame over the layer. */
class CropToolAction(networkStatus: NetworkStatusService) : OnlineToolAction(networkStatus, TimelineMode.VIEW_BOX)

/** The volume and fades of the whole project. */
class ProjectVolumeToolAction(networkStatus: NetworkStatusService) : OnlineToolAction(networkStatus, TimelineMode.VOLUME_FADE)

/** A photo layer opens as the item being edited. */
class EditPhotoToolAction : ToolAction {
    override fun execute(viewModel: VideoMainViewModel, layer: Layer): Boolean {
        // Only layers with image contents qualify. Any other layer leaves the mode unchanged.
        if (layer.contents() !is ImageContents || viewModel.root(layer) == null) return false
        viewModel.timelineMode.value = TimelineMode.SELECTION
        return true
    }
}

/** A tool that the timeline doesn't have: nothing happens. */
class ToolNotAvailableAction : ToolAction {
    /**
     * Always false, so callers treat it like any refused action.
     */
    override fun execute(viewModel: VideoMainViewModel, layer: Layer): Boolean = false
}
