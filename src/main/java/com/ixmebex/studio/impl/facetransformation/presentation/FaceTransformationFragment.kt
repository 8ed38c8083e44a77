/*
 * Hosts the face transformation tool. When the view is created it starts a model download, builds
 * a rendering session and shows the source bitmap in the overlay. Once the bitmap is resized, it
 * installs a result callback and initialises face state from the last history action or the saved
 * state. Undo, redo, reset and gesture events go to the view model's face state holder, while
 * error, loading and control state come back through LiveData observers. The session follows the
 * pause and resume callbacks, and the binding lives only between onViewCreated and onDestroyView.
 */
package com.ixmebex.studio.impl.facetransformation.presentation

import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import com.ixmebex.studio.impl.analytics.MenuItemAction
import com.ixmebex.studio.impl.common.DrawType
import com.ixmebex.studio.impl.common.FaceDetectionToolKey
import com.ixmebex.studio.impl.common.TouchType
import com.ixmebex.studio.impl.common.errorHandling.ErrorHandlerComponent
import com.ixmebex.studio.impl.common.modelDownloading.ModelDownloader
import com.ixmebex.studio.impl.common.modelDownloading.ProgressComponent
import com.ixmebex.studio.impl.common.modelDownloading.ResourceType
import com.ixmebex.studio.impl.common.modelDownloading.createProgressComponent
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel
import com.ixmebex.studio.impl.common.presentation.HistoryActionType
import com.ixmebex.studio.impl.common.presentation.lifecycle.PremiumToolHandlerComponent
import com.ixmebex.studio.impl.common.presentation.lifecycle.launchSafely
import com.ixmebex.studio.impl.common.watermark.TutorialComponent
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.picore.x.RXSession
import kotlinx.coroutines.delay
import garteto.coroutines.launchOnLifecycle
import garteto.databinding.FragmentFaceTransformationBinding
import garteto.errors.createErrorHandlerComponent
import garteto.events.MenuActionEvent
import garteto.gesture.GestureListener
import garteto.history.SerializableCommand
import garteto.navigation.NavigationActionListener
import garteto.premium.createPremiumToolHandler
import garteto.rendering.createSessionParams
import garteto.session.SessionHolder
import garteto.toolsettings.ToolSettings
import garteto.touch.GesturePoint
import garteto.tutorial.createTutorialComponent
import garteto.utils.safeLet
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class FaceTransformationFragment : BeautifyBaseFragment(), NavigationActionListener, GestureListener {

    companion object {
        const val DEFAULT_INT = 0
        /**
         * Milliseconds that onResume keeps the original image on screen before switching the
         * overlay back to drawers.
         */
        private const val PREVIEW_DELAY = 500L
    }

    private var replayLastTool: Boolean? = null
    var rxSession: SessionHolder<RXSession>? = null
    var binding: FragmentFaceTransformationBinding? = null
    /**
     * One instance, overwritten with set from the overlay's matrix LiveData, so any reference to
     * it always sees the latest matrix.
     */
    val transformMatrix = Matrix()

    /**
     * The saved state comes from the fragment arguments, or from an empty Bundle when there are
     * none; onSaveInstanceState writes the history stacks into this view model's savedStateHandle.
     */
    val faceViewModel: FaceTransformationViewModel by stateViewModel(state = { arguments ?: Bundle() })

    /**
     * A retry reloads face params, close and back cancel the tool, and controls are disabled while
     * an error is shown. The handler is released in onDestroy, cancel, applyFaceTransformation and
     * onSubscriptionClicked.
     */
    private val errorHandler: ErrorHandlerComponent =
        createErrorHandlerComponent(this, lazy { faceViewModel }).apply {
            onRetryClick = { loadFaceParams() }
            onCloseClick = { cancel() }
            onBackClick = { cancel() }
            onErrorVisibilityChanged = { shown -> setControlsEnabled(!shown) }
        }

    /**
     * A successful subscription applies the transformation right away, unlocking the tool
     * re-enables the controls, and dismissing cancels the tool.
     */
    private val premiumToolHandler: PremiumToolHandlerComponent = createPremiumToolHandler(
        this,
        BeautifyTools.FACE,
        "editor_beautify_face",
        "editor_object_face_transformation",
        { homeViewModel?.analyticsParams() },
        premiumStateProvider
    ).apply {
        onSubscriptionSuccess = { applyFaceTransformation() }
        onToolUnlocked = { setControlsEnabled(true) }
        onDismiss = { cancel() }
    }

    private val modelDownloader = ModelDownloader()

    /**
     * Receives download progress from onViewCreated and the loading state from the view model;
     * cancelling it cancels the whole tool.
     */
    private val progressComponent: ProgressComponent =
        createProgressComponent(this, emptyArray<ResourceType>()).apply {
            onCancelClick = { cancel() }
        }

    private val tutorialComponent: TutorialComponent = createTutorialComponent(this, BeautifyTools.FACE)

    override fun getViewModel(): BeautifyBaseViewModel = faceViewModel

    override fun getToolType() = BeautifyTools.FACE

    override fun getLayoutResId() = 2131559091

    /**
     * The parameter means enabled rather than just visible. When false, the apply and info buttons
     * are disabled, the slider is hidden and the click blocker is shown over the bottom bar. Does
     * nothing once the binding is null.
     */
    private fun setControlsEnabled(visibility: Boolean) {
        binding?.run {
            setApplyButtonEnabled(visibility)
            topNavigationBar.setInfoButtonEnabled(visibility)
            bottomNavigationBar.binding.run {
                sliderContainer.isVisible = visibility
                clickBlocker.isVisible = !visibility
            }
        }
    }

    /**
     * The session callbacks belong to the view model, so their listeners are cleared here to stop
     * them pointing at this fragment's FaceTransformationFacesCallback.
     */
    override fun onDestroy() {
        errorHandler.release()
        super.onDestroy()
        faceViewModel.sessionCallbacks.run {
            resultListener = null
            errorListener = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        homeViewModel?.onToolClosed(BeautifyTools.FACE)
        // Cleared so that every later binding?. call becomes a no-op after the view is gone.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        rxSession?.onPause()
    }

    override fun onResume() {
        super.onResume()
        rxSession?.onResume()

        // Runs only when both the local flag and the home view model report a replay. The original
        // image is shown first, then undo followed by redo re-renders the current step, and after
        // PREVIEW_DELAY the overlay returns to drawers.
        if (replayLastTool == true && homeViewModel?.isReplayingLastTool() == true) {
            binding?.apply {
                overlayDrawerView.setDrawType(DrawType.ORIGINAL)
                overlayDrawerView.invalidate()
                // Replays the last history step so the result is rendered again
                faceViewModel.mapperVewModel.faceStateHolder.undo()
                faceViewModel.mapperVewModel.faceStateHolder.redo()
                launchOnLifecycle(this@FaceTransformationFragment) {
                    delay(PREVIEW_DELAY)
                    overlayDrawerView.setDrawType(DrawType.DRAWERS)
                    overlayDrawerView.invalidate()
                }
            }
        }
    }

    /**
     * Only stack entries that are SerializableCommand and serialise to
     * FaceTransformationHistoryData survive mapNotNull; any other entry is silently dropped. The
     * preview command is stored as whatever serialize returns, which may be null, and the four
     * keys are what a restore has to read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(faceViewModel) {
            val lastState = this.lastFaceParams?.let { toHistoryData(it) }
            val faceStateHolder = mapperVewModel.faceStateHolder
            val undoList = faceStateHolder.undoStack.mapNotNull {
                (it as? SerializableCommand)?.serialize() as? FaceTransformationHistoryData
            }
            val redoList = faceStateHolder.redoStack.mapNotNull {
                (it as? SerializableCommand)?.serialize() as? FaceTransformationHistoryData
            }
            val previewCommand = (faceStateHolder.previewCommand as? SerializableCommand)?.serialize()

            savedStateHandle["undoList"] = undoList
            savedStateHandle["redoList"] = redoList
            savedStateHandle["previewCommand"] = previewCommand
            savedStateHandle["lastState"] = lastState
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle scope, so the download stops when the view is destroyed.
        launchSafely(viewLifecycleOwner.lifecycle.coroutineScope) {
            modelDownloader.downloadModel { progress -> progressComponent.onProgress(progress) }
        }
        // Binds to the child view with this id, not to the fragment's root view.
        binding = FragmentFaceTransformationBinding.bind(view.findViewById<View>(2131364170))
        homeViewModel?.onToolOpened(BeautifyTools.FACE)
        homeViewModel?.onFaceDetectionToolOpened(FaceDetectionToolKey.FaceTransformation)

        binding?.run {
            initRelativeViews(topNavigationBar, bottomPanel)

            // The session is created and its render listener attached before any bitmap is bound,
            // and it is kept in rxSession for onPause and onResume.
            val sessionType = sessionTypeProvider.getSessionType(BeautifyTools.FACE, false)
            val sessionParams = createSessionParams(imageViewContainer, sessionType)
            rxSession = faceViewModel.createSession(sessionParams).apply {
                attachListener(faceViewModel.sessionCallbacks.renderListener)
            }

            // This return sits inside the inline run lambda, so it leaves onViewCreated itself.
            // Without a home view model, none of the observers or listeners below are registered
            // either.
            val sharedViewModel = homeViewModel ?: return

            overlayDrawerView.setTouchType(TouchType.TRANSLATE_SCALE_TAP)

            // The mapped value is cast as nullable, so a null mapping gives null history data. A
            // non-null value of another type would throw ClassCastException.
            val lastAction = faceViewModel.historyRepository.getLastAction(HistoryActionType.FaceTransformation)
            val historyData =
                faceViewModel.mapperVewModel.mappers.historyMapper.map(lastAction) as FaceTransformationHistoryData?

            val bitmap = sharedViewModel.sourceBitmap()
            val matrix = homeViewModel?.imageMatrix
            // Shows the unmodified image with the home view model's default matrix until render
            // results arrive through the LiveData from bindSourceImage.
            binding?.overlayDrawerView?.run {
                setDrawType(DrawType.ORIGINAL)
                setSourceImage(bitmap)
                setDefaultMatrix(matrix)
                invalidate()
                observeRenderResult(viewLifecycleOwner, faceViewModel.bindSourceImage(bitmap))
            }

            // Null when the config or the face entry is missing; the items and face state below
            // then receive null settings.
            val toolSettings = sharedViewModel.toolsConfig()?.tools?.get(BeautifyTools.FACE) as ToolSettings?

            binding?.bottomNavigationBar?.setFaceTransformationItems(
                faceViewModel.createFaceTransformationItems(toolSettings)
            )

            // For each resized bitmap, the result listener gets the history data, or an empty
            // FaceTransformationHistoryData when there is none. It is assigned before
            // initFaceState, so it is already in place when initialisation starts. initFaceState
            // itself still receives the possibly null history data.
            faceViewModel.executeResize(bitmap).observe(viewLifecycleOwner) { resizedBitmap ->
                faceViewModel.sessionCallbacks.resultListener = FaceTransformationFacesCallback(
                    this@FaceTransformationFragment, faceViewModel.faceToolData, historyData ?: FaceTransformationHistoryData(), savedInstanceState, resizedBitmap
                )
                faceViewModel.initFaceState(
                    resizedBitmap,
                    bitmap,
                    sharedViewModel,
                    toolSettings,
                    historyData,
                    savedInstanceState
                )
            }
        }

        // Undo and redo start disabled; the fragment registers itself as the handler for the top
        // bar's actions.
        binding?.topNavigationBar?.run {
            setUndoRedoEnabled(false, false)
            setListener(this@FaceTransformationFragment)
        }
        binding?.overlayDrawerView?.matrixChangeLiveData?.observe(viewLifecycleOwner) { matrix ->
            transformMatrix.set(matrix)
        }
        faceViewModel.controlsEnabledLiveData.observe(viewLifecycleOwner) { setControlsEnabled(it) }
        faceViewModel.errorLiveData.observe(viewLifecycleOwner) { errorHandler.showError(it) }
        faceViewModel.loadingLiveData.observe(viewLifecycleOwner) { progressComponent.setLoading(it) }
        faceViewModel.faceSelectedEvent.observe(viewLifecycleOwner) { trackFaceSelected(it) }

        // A tool reset from the home screen reloads face params, just as the error retry does.
        homeViewModel?.toolResetEvent(BeautifyTools.FACE)?.observe(viewLifecycleOwner) { loadFaceParams() }

        binding?.overlayDrawerView?.setGestureListener(this)
    }

    override fun onInfoClicked() {
        getAnalyticsTracker()?.track(MenuActionEvent(MenuItemAction.Info, BeautifyTools.FACE))
        tutorialComponent.showTutorial()
    }

    /**
     * Each history action is tracked for analytics first and then forwarded to the shared face
     * state holder.
     */
    override fun onUndo() {
        getAnalyticsTracker()?.track(MenuActionEvent(MenuItemAction.Undo, BeautifyTools.FACE))
        faceViewModel.mapperVewModel.faceStateHolder.undo()
    }

    override fun onRedo() {
        getAnalyticsTracker()?.track(MenuActionEvent(MenuItemAction.Redo, BeautifyTools.FACE))
        faceViewModel.mapperVewModel.faceStateHolder.redo()
    }

    /**
     * Cancels any running task on the home view model before requesting params for the current
     * source bitmap. Each call adds another observer on the view lifecycle.
     */
    override fun loadFaceParams() {
        val sharedViewModel = homeViewModel ?: return
        sharedViewModel.runningTask?.cancel()
        val imageBitmap = sharedViewModel.sourceBitmap()

        faceViewModel.getParamLiveData(imageBitmap)
            .observe(viewLifecycleOwner) { params -> faceViewModel.onParamsLoaded(params, imageBitmap) }
    }

    /**
     * Always returns true and so consumes the gesture, even without a view. While touching, the
     * original image is shown; refreshOverlay switches back to drawers.
     */
    override fun onGestureDown(gesturePoint: GesturePoint): Boolean {
        view ?: return true
        binding?.run {
            overlayDrawerView.run {
                setDrawType(DrawType.ORIGINAL)
                invalidate()
            }
        }
        return true
    }

    /**
     * Scales the overlay's matrix from preview space to full resolution. For example, a 4000x3000
     * original with a 1000x750 preview gives postScale(4, 4). The scaling is skipped when either
     * bitmap is null, and the unscaled copy is then passed on.
     */
    override fun applyFaceTransformation() {
        errorHandler.release()
        val imageBitmap = homeViewModel?.sourceBitmap()
        val matrix = Matrix(binding?.overlayDrawerView?.transformationMatrix)
        safeLet(imageBitmap, binding?.overlayDrawerView?.sourceImage) { original, preview ->
            matrix.postScale(
                original.width.toFloat() / preview.width,
                original.height.toFloat() / preview.height
            )
        }
        homeViewModel?.onToolApplied(FaceDetectionToolKey.FaceTransformation)
        homeViewModel?.updateImageMatrix(matrix)
    }

    override fun showPremiumDialog() {
        // Throws if the fragment is not attached to an activity.
        val fragmentActivity = activity ?: throw IllegalStateException("Required value was null.")
        // The dialog opens only when the analytics source is non-null. Success applies the
        // transformation, and the second callback does nothing.
        homeViewModel?.analyticsParams()?.source?.let { source ->
            premiumToolHandler.openPremiumDialog(
                fragmentActivity,
                source,
                { applyFaceTransformation() },
                { }
            )
        }
    }

    /**
     * Restores the drawers after a gesture, but only once face params exist; otherwise the
     * original image stays.
     */
    override fun refreshOverlay() {
        if (faceViewModel.faceParams != null) {
            binding?.overlayDrawerView?.let {
                it.setDrawType(DrawType.DRAWERS)
                it.invalidate()
            }
        }
    }

    /**
     * Releases the error UI before handing the close to the home view model.
     */
    override fun cancel() {
        errorHandler.release()
        homeViewModel?.cancelTool()
    }

    override fun onSubscriptionClicked() {
        errorHandler.release()
        // Returns quietly if detached or if there is no home view model.
        val fragmentActivity = activity ?: return
        val sharedViewModel = homeViewModel ?: return
        premiumToolHandler.openSubscription(fragmentActivity, sharedViewModel.analyticsParams().source)
    }

    /**
     * A null faceId is forwarded as is, together with the home analytics params; nothing is
     * tracked without a home view model.
     */
    fun trackFaceSelected(faceId: String?) {
        homeViewModel?.run {
            faceViewModel.trackFaceSelected(analyticsParams(), faceId)
        }
    }
}
