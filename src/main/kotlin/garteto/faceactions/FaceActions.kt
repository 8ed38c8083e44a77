package garteto.faceactions

import androidx.lifecycle.Observer
import com.ixmebex.studio.impl.facetransformation.presentation.FaceTransformationCommandCallback
import com.ixmebex.studio.impl.facetransformation.presentation.FaceTransformationFragment
import com.ixmebex.studio.impl.facetransformation.presentation.FaceTransformationHistoryData
import com.ixmebex.studio.impl.facetransformation.presentation.FaceTransformationViewModel
import com.renlenex.picore.x.RXSession
import garteto.facedetection.FaceDetection
import garteto.session.SessionHolder

/** The face bar's face chosen (case 1): its sliders are the ones that move. */
class FaceChangeListener(private val fragment: FaceTransformationFragment, private val case: Int) : (Int) -> Unit {
    /**
     * Passes the bar's index on unchanged; the view model picks the face.
     */
    override fun invoke(index: Int) = fragment.faceViewModel.selectFace(index)
}

/** The face bar's tool chosen (case 1): the slider moves that tool. */
class FaceToolChangeListener(private val fragment: FaceTransformationFragment, private val case: Int) : (String) -> Unit {
    /**
     * Only stores the chosen tool; nothing is redrawn here.
     */
    override fun invoke(tool: String) {
        fragment.faceViewModel.selectedTool = tool
    }
}

/**
 * The tool's session is ready for [faces]: the history is joined to the top bar, the sliders start from [historyData]
 * on a first start or from the saved state after a restart, and the preview is drawn.
 */
class FaceSessionHandler(
    private val fragment: FaceTransformationFragment,
    private val isInitial: Boolean,
    private val historyData: FaceTransformationHistoryData,
    private val faces: List<FaceDetection>,
) {
    fun onSession(session: SessionHolder<RXSession>?) {
        // A null session means the tool isn't ready; nothing is wired until a session arrives.
        session ?: return
        val viewModel = fragment.faceViewModel
        val holder = viewModel.mapperVewModel.faceStateHolder
        val commandCallback = FaceTransformationCommandCallback(viewModel)
        // These hooks are set before the first push below, so that push can reach them. A null
        // binding means the top bar isn't updated.
        holder.onStateChanged = { undo, redo -> fragment.binding?.topNavigationBar?.setUndoRedoEnabled(undo, redo) }
        holder.onCommandChanged = { previous, current, sameFace -> commandCallback(previous, current, sameFace) }
        // First start: the given states, if any, are restored without the same-face flag, then the
        // start command is pushed as the first history entry.
        if (isInitial) {
            // An empty history is not restored, which leaves the defaults.
            if (historyData.faceTransformationStates.isNotEmpty()) viewModel.restoreState(historyData, false)
            holder.pushCommand(viewModel.createCommand())
        } else {
            // After a restart the saved state is used and no command is pushed again.
            viewModel.restoreSaved()
        }
        // Without faces the sliders stay disabled, but the preview is still rendered.
        viewModel.setControlsEnabled(faces.isNotEmpty())
        viewModel.renderPreview()
        fragment.refreshOverlay()
    }
}

/**
 * Forwards every session value to the handler, null included.
 */
class FaceSessionObserver(private val handler: FaceSessionHandler) : Observer<SessionHolder<RXSession>?> {
    override fun onChanged(value: SessionHolder<RXSession>?) = handler.onSession(value)
}

/** A history step has run: the sliders take its values, on the same face when [sameFace]. */
class ToggleCommand(private val viewModel: FaceTransformationViewModel, private val sameFace: Boolean) : (Any?) -> Unit {
    /**
     * Results of any other type are ignored.
     */
    override fun invoke(result: Any?) {
        (result as? FaceTransformationHistoryData)?.let { viewModel.restoreState(it, sameFace) }
    }
}
