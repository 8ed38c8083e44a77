/*
 * Handles two kinds of results for the face fix screen, chosen by the mode fixed at construction.
 * Mode 0 receives a bitmap and shows it with the shared image matrix rescaled to that bitmap. Any
 * other mode receives an edit result: it reports the brush settings to analytics, applies the edit
 * in the face fix view model, and hands the result to the shared view model with the drawer's
 * current transform. Every path returns Unit.
 */
package garteto.V5

import android.graphics.Bitmap
import android.graphics.Matrix
import com.ixmebex.studio.impl.faceFix.presentation.FaceFixFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.editor.EditorResult as EditEvent
import garteto.analytics.ToolEventData
import garteto.utils.ToastUtils
import garteto.network.NetworkUtils
import garteto.events.ImageDimensions
import garteto.x4.ToolParams
import garteto.events.ToolUsageEvent
import org.json.JSONArray

class FaceFixCallback(
    private val fragment: FaceFixFragment,
    private val mode: Int
) : Function1<Any?, Any> {

    override fun invoke(p: Any?): Any {
        when (mode) {
            0 -> {
                val bitmap = p as Bitmap

                // Without a shared view model or a current bitmap, the image is not shown at all.
                val viewModel = fragment.sharedViewModel() ?: return Unit
                val viewModelImageMatrix = viewModel.currentBitmap() ?: return Unit
                val workingImageMatrix =
                    fragment.sharedViewModel()?.imageMatrix?.let { Matrix(it) }
                // Both axes use the width ratio. A 4000 px wide current bitmap shown through a
                // 1000 px wide one scales the matrix by 4, so the smaller bitmap fills the larger
                // one's place.
                workingImageMatrix?.preScale(
                    viewModelImageMatrix.width.toFloat() / bitmap.width,
                    viewModelImageMatrix.width.toFloat() / bitmap.width
                )
                fragment.setupImage(bitmap, workingImageMatrix)
                // The scaled matrix becomes the fragment's starting matrix. When the shared view
                // model has no image matrix, setupImage receives null and initialMatrix is left
                // unchanged.
                workingImageMatrix?.let { fragment.initialMatrix.set(it) }

                return Unit
            }

            else -> {
                val eventInfo = p as EditEvent

                // Reports the applied face fix settings before the edit is handed over.
                fragment.sharedViewModel()?.let { viewModel ->
                    eventInfo.image.bitmap?.let { bitmap ->
                        fragment.analyticsTracker()?.let { tracker ->
                            val baseParams = viewModel.analyticsBaseParams()
                            val tools = BeautifyTools.FACE_FIX
                            val toolName = tools.toolName
                            val faceFixViewModel = fragment.viewModel()
                            // Milliseconds elapsed since the face fix session timer started.
                            val duration = System.currentTimeMillis() - faceFixViewModel.sessionTimer.startTime()
                            val context = fragment.context
                            val isConnected = ToastUtils.orFalse(context?.let { NetworkUtils.isConnected(it) })
                            val brushState = fragment.viewModel().brushState()
                            val usageEvent = ToolUsageEvent(toolName, duration, isConnected, null, brushState)
                            val dimensions = ImageDimensions(bitmap.width, bitmap.height)
                            val eventData = ToolEventData(baseParams, usageEvent, dimensions)
                            val settingsViewModel = fragment.viewModel()
                            // A single-element array holding the four brush values as one map. It
                            // is passed as both the brush settings and the applied settings.
                            val array = JSONArray()
                            array.put(
                                mapOf(
                                    "size" to settingsViewModel.brushSettings().size,
                                    "opacity" to settingsViewModel.brushSettings().opacity,
                                    "hardness" to settingsViewModel.brushSettings().hardness,
                                    "fix" to settingsViewModel.brushSettings().fix
                                )
                            )
                            tracker.trackToolApply(
                                eventData,
                                ToolParams(brushSettings = array, appliedSettings = array),
                                tools
                            )
                        }
                    }
                }

                // Runs whether or not the analytics event above was sent.
                fragment.viewModel().onApply()

                val zoomState = fragment.viewModel().zoomProvider.zoomState()

                val drawerMatrix = Matrix()
                // Starts from the drawer view's transform; Matrix.set with null resets to identity
                // when the binding or view is gone.
                drawerMatrix.set(fragment.binding?.drawerView?.transformationMatrix)
                // Prepends the zoom scale, so a zoom of 2 doubles lengths before the view
                // transform applies.
                drawerMatrix.preScale(zoomState.scale, zoomState.scale)

                // Defaults to false when the binding or top navigation is missing.
                eventInfo.isChecked = fragment.binding?.topNavigation?.isChecked() ?: false
                fragment.sharedViewModel()?.applyResult(eventInfo, drawerMatrix)

                return Unit
            }
        }
    }

}
