/*
 * Runs one of five unrelated tasks when invoked, picked by branch: 0 tests whether an overlay is
 * zoomed past the fragment's initial scale, 1 opens profile editing through a deep link, 2 builds
 * a navigation use case, 3 updates an image card once its item is shown, and any other value
 * starts a GPU processor for video export. Each branch casts the constructor values to the types
 * it needs, so a mismatched value throws ClassCastException when invoked, not when constructed.
 */
package garteto.relight

import android.graphics.Point
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.common.OverlayDrawerView
import com.ixmebex.studio.impl.common.entity.MatrixData
import com.ixmebex.studio.impl.relight.RelightFragment
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.extensions.android.ViewExtensions
import com.renlenex.picore.x.Window
import com.renlenex.studio.editor.video.coordinatorNew.VideoGraphCoordinator
import com.renlenex.studio.editor.video.exportNew.VideoExportFragment
import com.socialin.android.photo.effectsnew.genai.model.ImageResItem
import garteto.chain.ChainCacheHelper
import garteto.navigation.DeepLinkRouter
import garteto.genai.ImageItemAdapter
import garteto.history.HistoryManager
import garteto.matrix.ToastHelper
import garteto.navigation.NavigationUseCase
import garteto.nodes.NodeOps
import garteto.profile.actions.EditProfileInfo

// A Function0 whose work is chosen by [branch]; the other values are that work's inputs.
class RelightDeferredAction(
    private val payload: Any?,
    private val branch: Int,
    private val target: Any?,
    private val context: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (branch) {
            0 -> { // OverlayDrawerView condition: scaled beyond the initial scale
                val view = target as OverlayDrawerView
                // Called with the view's current transformation matrix and the same payload whose
                // scale is read next, so the comparison uses the latest zoom.
                ToastHelper.fillMatrixData(view.transformationMatrix, payload as MatrixData)
                // Strict comparison: with an initial scale of 1.0, a scale of 1.5 gives true and
                // an unchanged 1.0 gives false.
                return payload.scale > (context as RelightFragment).initialScale
            }
            1 -> { // open profile editing
                val source = (context as EditProfileInfo).source
                val activity = target as android.app.Activity
                val bundle = android.os.Bundle()
                // The caller's source travels in the bundle under the key "source".
                bundle.putString("source", source)
                val deepLink = "photoapp://edit_profile"
                DeepLinkRouter.open(activity, deepLink, bundle)
                return Unit
            }
            2 -> {
                return NavigationUseCase.create(
                    payload as SavedStateHandle,
                    target as HistoryManager,
                    context as DataCacheProvider,
                    BeautifyTools.MAIN
                )
            }
            3 -> { // item shown in the holder: mark it seen and enable its controls
                val holder = payload as ImageItemAdapter.ImageItemViewHolder
                // A position of -1 means the holder is no longer bound to an adapter item; then
                // nothing is touched and Unit is returned.
                if (holder.getAbsoluteAdapterPosition() != -1) {
                    val adapter = target as ImageItemAdapter
                    val item = adapter.differ.currentList.get(holder.getAbsoluteAdapterPosition()) as ImageResItem
                    holder.getAbsoluteAdapterPosition()
                    // The item from the adapter's current list goes to the listener and sets the
                    // save state below, while the item marked seen is the one passed in as
                    // context.
                    holder.listener.onItemShown(item)
                    val ctxItem = context as ImageResItem
                    ctxItem.setSeen(true)
                    val cardView = holder.binding
                    cardView.lottieProgress.cancelAnimation()
                    cardView.primaryButton.setEnabled(true)
                    cardView.saveButton.setEnabled(true)
                    // Comparing with true counts a null saved state as not selected.
                    val isSelected = item.isSaved() == true
                    cardView.saveButton.setSelected(isSelected)
                    cardView.secondaryButton.setEnabled(true)
                    val loadingView = cardView.lottieProgress
                    // The spinner is stopped and hidden only after the buttons are enabled, all in
                    // the same call.
                    ViewExtensions.hide(loadingView)
                }
                return Unit
            }
            else -> { // start GPU processing of the window at the export size
                // Every branch value other than 0 to 3 lands here, negatives included.
                val videoCoordinator = payload as VideoGraphCoordinator
                val gpuSession = videoCoordinator.gpuSession
                val fragment = context as VideoExportFragment
                // The canvas size is truncated to whole pixels, so a width of 1080.7 becomes 1080
                // before sizing.
                val thumb = ChainCacheHelper.sizeValue(
                    Point(
                        fragment.viewModel.editorState.canvasInfo.size.width.toInt(),
                        fragment.viewModel.editorState.canvasInfo.size.height.toInt()
                    ),
                    null,
                    6
                )
                // The editor's source image is resized to the computed size before it reaches the
                // processor.
                val argbVirtual = NodeOps.resize(fragment.viewModel.editorState.sourceImage, thumb)
                val inputWindow = target as Window
                // The processor takes the target window as its input, and the value returned by
                // start() is returned to the caller.
                val started = gpuSession.createProcessor(inputWindow, argbVirtual).start()
                return started
            }
        }
    }
}
