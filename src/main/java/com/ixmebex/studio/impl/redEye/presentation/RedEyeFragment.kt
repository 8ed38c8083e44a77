/*
 * Runs the red-eye removal screen: it binds the overlay image view, wires the offline-model,
 * premium and error components to the red-eye view model, and relays view-model LiveData events
 * back into the view. The tool has two modes, normal red-eye mode and an add-eye mode, and the
 * mode flag lives under "isInAddMode" in the view model's saved state. onAddClicked, onApply and
 * cancel each branch on that flag, so the toolbar's add, apply and cancel buttons mean different
 * things in each mode. The view binding exists only from onViewCreated to onDestroyView, so most
 * view access goes through a null-safe call.
 */
package com.ixmebex.studio.impl.redEye.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import com.ixmebex.studio.impl.common.DrawType
import com.ixmebex.studio.impl.common.FaceDetectionToolKey
import com.ixmebex.studio.impl.common.TouchType
import com.ixmebex.studio.impl.common.drawers.AddEyeDrawerData
import com.ixmebex.studio.impl.common.drawers.DrawerType
import com.ixmebex.studio.impl.common.drawers.EyeData
import com.ixmebex.studio.impl.common.errorHandling.ErrorHandlerComponent
import com.ixmebex.studio.impl.common.modelDownloading.ModelDownloadTracker
import com.ixmebex.studio.impl.common.modelDownloading.ProgressComponent
import com.ixmebex.studio.impl.common.modelDownloading.createProgressComponent
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel
import com.ixmebex.studio.impl.common.presentation.lifecycle.OfflineToolComponent
import com.ixmebex.studio.impl.common.presentation.lifecycle.PremiumToolHandlerComponent
import com.ixmebex.studio.impl.common.presentation.lifecycle.createOfflineToolComponent
import com.ixmebex.studio.impl.common.presentation.lifecycle.launchSafely
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.common.constants.EventParam
import garteto.compare.CompareListener
import garteto.bindings.ImageMatrixHolder
import garteto.drawer.OverlayDrawer
import garteto.errorhandling.createErrorHandler
import garteto.extensions.refresh
import garteto.gesture.DrawEvent
import garteto.gesture.GesturePoint
import garteto.premium.createPremiumToolHandler
import garteto.redeye.RedEyeDrawerController
import garteto.toolbar.ToolbarActionListener
import garteto.events.AnalyticsEvent
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * Acts as its own compare listener and toolbar action listener; onViewCreated registers it with
 * the toolbar last, once every observer is in place.
 */
internal class RedEyeFragment : BeautifyBaseFragment(),
    CompareListener,
    ToolbarActionListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView; a null value means there is no view, and
     * callbacks then skip their view work.
     */
    private var binding: ImageMatrixHolder? = null

    override fun provideViewModel(): BeautifyBaseViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_red_eye

    override fun getTool(): BeautifyTools = BeautifyTools.RED_EYE_REMOVAL

    /**
     * The state lambda falls back to an empty Bundle, so the view model's saved state always has a
     * source even when the fragment has no arguments.
     */
    val viewModel: RedEyeViewModel by stateViewModel(state = { arguments ?: Bundle() })
    /**
     * The Config callback tells the view model the tool is ready. The model-state callback reports
     * a download only when the model check fails; a passing check adds nothing here.
     */
    private val offlineToolComponent: OfflineToolComponent =
        createOfflineToolComponent(
            lazy { viewModel },
            OfflineToolComponent.Config(true) { viewModel.onToolReady() }
        ).apply {
            modelStateCallback = { isModelOk ->
                if (!isModelOk) viewModel.onModelDownloading()
            }
        }
    /**
     * When the tool is blocked for non-subscribers, the view model is told through onBlockByPro.
     * Opening the premium screen resumes the view model, and dismissing it cancels.
     */
    private val premiumToolHandlerComponent: PremiumToolHandlerComponent =
        createPremiumToolHandler(
            BeautifyTools.RED_EYE_REMOVAL,
            "editor_beautify_red_eye",
            "editor_object_red_eye",
            { viewModel.onBlockByPro() },
            premiumManager
        ).apply {
            onOpen = { viewModel.resume() }
            onDismissed = { viewModel.cancel() }
        }
    /**
     * Each error-dialog action maps to one view-model call. Close instead goes through this
     * fragment's cancel, so it obeys the same add-mode rules as the cancel button.
     */
    private val errorHandlerComponent: ErrorHandlerComponent =
        createErrorHandler(lazy { viewModel }).apply {
            onRetry = { viewModel.retry() }
            onTimeOut = { viewModel.onTimeout() }
            onToolBusy = { viewModel.onResourceRemoved() }
            onClose = { cancel() }
        }
    /**
     * Exposed only through drawMatrix; nothing in this class changes it after it is created.
     */
    private val matrix = Matrix()
    private val modelDownloader = ModelDownloadTracker()
    /**
     * Forwards every progress value to the view model so the UI can show download progress.
     */
    private val progressComponent: ProgressComponent =
        createProgressComponent().apply {
            onProgress = { progress -> viewModel.updateProgressValue(progress) }
        }

    /** The add-eye mode's progress and toolbar, as its close (ResultObserver 0) resets them. */
    val eyeProgress get() = progressComponent
    /**
     * Uses a non-null assertion, so it may only be read while the view exists; otherwise it throws
     * a NullPointerException.
     */
    val disableToolBarAndShowAnotherOne get() = binding!!.toolbarNuxApplyCancel

    fun requireToolViewModel() = viewModel

    /** What ResultDispatcher 0 updates as the canvas's matrix changes: the matrix, the view model's session, the canvas. */
    val drawMatrix get() = matrix
    val sessionController get() = viewModel
    fun getRedEyeViewModel() = viewModel
    val layoutBinding get() = binding

    fun findSharedViewModel() = sharedViewModel()

    /**
     * In add mode, apply leaves add mode, clears the saved flag and sets showDrawers to true.
     * Outside add mode it only emits resetAdjustments.
     */
    override fun onApply() {
        viewModel.apply {
            if (isInAddMode()) {
                savedStateHandle["isInAddMode"] = false
                (showDrawers as MutableLiveData<Boolean>).value = true
            } else {
                resetAdjustments.value = Unit
            }
        }
    }

    /**
     * Returns false when there is no view, so the compare gesture is not handled. Otherwise it
     * swaps in the shared original bitmap, which may be null, and redraws in ORIGINAL mode until
     * onCompareEnd.
     */
    override fun onCompareStart(gesturePoint: GesturePoint): Boolean {
        val viewBinding = binding ?: return false
        val image: Bitmap? = sharedViewModel()?.originalBitmap
        viewBinding.overlayView.apply {
            sourceImage = image
            drawType = DrawType.ORIGINAL
            refresh()
        }
        return true
    }

    /**
     * Builds the matrix for the final result from the overlay's current view transform. preScale
     * applies the image scale first: with scale 0.5, a bitmap point (100, 60) becomes (50, 30)
     * before the view transform maps it. Face detection for this tool is reset before the result
     * is applied.
     */
    override fun applyChanges() {
        errorHandlerComponent.dismiss()
        val bitmapMatrix = Matrix(binding?.overlayView?.transformationMatrix)
        val scale = viewModel.imageScaleController.getScaleInfoData().scale
        bitmapMatrix.preScale(scale, scale)
        sharedViewModel()?.resetFaceDetection(FaceDetectionToolKey.RedEye)
        sharedViewModel()?.applyResult(bitmapMatrix)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tracking coroutine is tied to the view lifecycle and ends with it; the block passed
        // to track dismisses any error dialog.
        viewLifecycleOwner.lifecycle.coroutineScope.launchSafely {
            modelDownloader.track {
                errorHandlerComponent.dismiss()
            }
        }
        // The binding must be stored before the calls below, because they and the observers read
        // it through the field.
        val viewBinding = ImageMatrixHolder.bind(view.findViewById<View>(R.id.red_eye_root))
        binding = viewBinding
        sharedViewModel()?.onToolOpened(BeautifyTools.RED_EYE_REMOVAL)
        setupNavigation(viewBinding.topNavigationBar, viewBinding.toolbarNuxApplyCancel)
        sharedViewModel()?.startFaceDetection(FaceDetectionToolKey.RedEye)
        // The overlay's visibility follows the offline component's state. The TRANSLATE_DRAW touch
        // type set here is replaced further down by TRANSLATE_SCALE_TAP, which is the one that
        // stays.
        binding?.let { viewBinding ->
            offlineToolComponent.stateObserver = { _, visibilityState ->
                viewBinding.overlayView.visibility = visibilityState
            }
            offlineToolComponent.onRetry = { viewModel.retry() }
            viewBinding.overlayView.setTouchType(TouchType.TRANSLATE_DRAW)
        }
        sharedViewModel()?.sessionTracker?.onToolShown()
        // While the tool is locked, the apply/cancel toolbar is disabled.
        viewModel.editorTool.lockedLiveData().observe(viewLifecycleOwner) { locked ->
            binding?.toolbarNuxApplyCancel?.isEnabled = !locked
        }
        viewModel.imageScaleController.drawEventLiveData().observe(viewLifecycleOwner) {
            binding?.overlayView?.refresh()
        }
        // Only a clear request for the RED_EYE drawer closes the tool; other drawer types are
        // ignored.
        viewModel.clearDrawer.observe(viewLifecycleOwner) { drawerType ->
            if (drawerType == DrawerType.RED_EYE) {
                cancel()
            }
        }
        viewModel.imageSaved.observe(viewLifecycleOwner) {
            binding?.overlayView?.invalidate()
        }
        (viewModel.drawersShown as MutableLiveData<*>).observe(viewLifecycleOwner) { viewModel.onDrawersShown(false) }
        viewModel.commitResult.observe(viewLifecycleOwner) {
            applyChanges()
        }
        viewModel.showAddEye.observe(viewLifecycleOwner) { isMaskUpdated ->
            showAddEyeMode(isMaskUpdated)
        }
        viewModel.onBackPressed.observe(viewLifecycleOwner) { cancel() }
        // Tap-and-transform mode. Taps go straight to the view model's onTap handler.
        binding?.overlayView?.setTouchType(TouchType.TRANSLATE_SCALE_TAP)
        binding?.overlayView?.onTap = viewModel::onTap
        // On each tool action, the overlay shows the processed result if there is one, and the
        // scaled source bitmap otherwise.
        viewModel.toolActions.observe(viewLifecycleOwner) { binding?.overlayView?.drawerImage = viewModel.result() ?: viewModel.imageScaleController.sourceBitmap }
        // Only a true value closes the fragment. cancel() outside add mode is what sets it.
        viewModel.closeEvent.observe(viewLifecycleOwner) { if (it) cancelCurrentFragment(BeautifyTools.RED_EYE_REMOVAL) }
        binding?.overlayView?.matrixChangeLiveData
            ?.observe(viewLifecycleOwner, viewModel::onMatrixChange)
        // The shared editor's apply event for this tool runs the view model's apply with false.
        sharedViewModel()?.toolApplyEvent(BeautifyTools.RED_EYE_REMOVAL)?.observe(viewLifecycleOwner) {
            viewModel.onApply(false)
        }
        binding?.toolbarNuxApplyCancel?.setActionListener(this)
    }

    override fun observeToolParams() {
        // Tool parameters are requested for the shared original bitmap, which may be null. Each
        // loaded set is handed back to the view model.
        val bitmap = sharedViewModel()?.originalBitmap
        viewModel.getParamLiveData(bitmap).observe(viewLifecycleOwner) { params ->
            viewModel.onParamsLoaded(params)
        }
    }

    /**
     * Switches the overlay to add-eye mode: it decodes the eye cursor bitmap, sets up or refreshes
     * the add-eye drawer data, replaces the RED_EYE drawer with an ADD_RED_EYE drawer, and hides
     * the slider. Without a view it returns before any of this.
     */
    fun showAddEyeMode(isMaskUpdated: Boolean) {
        val scaleLevel = 1
        val viewBinding = binding ?: return
        premiumToolHandlerComponent.setPremiumViewVisible(false)

        val options = BitmapFactory.Options()
        // A sample size of 1 decodes the cursor at full resolution, with no downsampling.
        options.inSampleSize = scaleLevel
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        binding?.toolbarNuxApplyCancel?.setRedEyeAddEyeImageResource(R.drawable.ic_eye_add)
        val bitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.ic_default_eye_cursor,
            options
        )
        val overlayView = viewBinding.overlayView
        // The view size is read at call time, so it is 0 if the overlay has not been laid out yet.
        val width = overlayView.width
        val height = overlayView.height
        val color = resources.getColor(R.color.pa_red_eye_resize_point)
        viewModel.apply {
            // Throws if the cursor resource fails to decode.
            val deleteBitmap = bitmap!!
            with(imageProcessor) { execute { resetMask() } }
            // After a mask update the tool unlocks. Otherwise it stays locked until a second eye
            // exists.
            if (isMaskUpdated) {
                editorTool.setLocked(false)
            } else {
                editorTool.setLocked(drawerController.addEyeDrawerData?.eyePair?.secondEye == null)
            }
            // When there is no source bitmap, the eye pair is built for a 0×0 image.
            val imageWidth = imageScaleController.sourceBitmap?.width ?: 0
            val imageHeight = imageScaleController.sourceBitmap?.height ?: 0
            // Create the add-eye drawer once, later only refresh its view size (and eyes on reset)
            val addEyeData = drawerController.addEyeDrawerData
            if (addEyeData == null) {
                drawerController.addEyeDrawerData = AddEyeDrawerData(
                    drawerController.matrixData,
                    0,
                    RedEyeDrawerController.createEyePair(imageWidth, imageHeight),
                    false,
                    deleteBitmap,
                    width,
                    height,
                    true,
                    3.0f,
                    500.0f,
                    color
                )
            } else {
                addEyeData.viewWidth = width
                addEyeData.viewHeight = height
                // A mask update also replaces any moved eyes with a fresh default pair built for
                // the current image size.
                if (isMaskUpdated) {
                    addEyeData.eyePair = RedEyeDrawerController.createEyePair(imageWidth, imageHeight)
                }
            }
            drawerController.addEyeDrawerData?.let { data ->
                val drawer = OverlayDrawer(this, data, 4, 0)
                // The drawer map is written back into its LiveData even though it is the same map,
                // so observers are notified of the new drawer.
                val drawers = drawerController.drawers
                drawers[DrawerType.ADD_RED_EYE] = drawer
                (drawerController.drawersLiveData as MutableLiveData<Any>).value = drawers
            }
            drawerController.removeDrawer(DrawerType.RED_EYE)
            // Invalidates the overlay so the new drawer set is drawn at once.
            imageScaleController.setDrawEvent(DrawEvent.Invalidate)
            setAddEyeMode(true)
            toolUiState.value = toolUiState.value?.copy(isSliderVisible = false)
        }
    }

    /**
     * The error dialog is dismissed before the base teardown. The binding is cleared last, so
     * later callbacks find no view.
     */
    override fun onDestroyView() {
        errorHandlerComponent.dismiss()
        super.onDestroyView()
        sharedViewModel()?.onToolClosed(BeautifyTools.RED_EYE_REMOVAL)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the offline model session if one exists; onResume does the same
        // for resume.
        offlineToolComponent.sessionHolder?.onPause()
    }

    override fun onResume() {
        super.onResume()
        offlineToolComponent.sessionHolder?.onResume()
    }

    /**
     * Each eye data is stored only when it exists. The values must be types the SavedStateHandle
     * can keep, or the set throws.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val drawerController = viewModel.drawerController
        val savedStateHandle = viewModel.savedStateHandle
        drawerController.eyeDrawerData?.let { savedStateHandle["eyeDataKey"] = it }
        drawerController.addEyeDrawerData?.let { savedStateHandle["addEyeDataKey"] = it }
    }

    /**
     * In add mode, cancel leaves add mode and hides the drawers. Otherwise it closes the tool
     * through closeEvent.
     */
    override fun cancel() {
        viewModel.apply {
            if (isInAddMode()) {
                savedStateHandle["isInAddMode"] = false
                (showDrawers as MutableLiveData<Boolean>).value = false
            } else {
                closeEvent.value = true
            }
        }
    }

    /**
     * In add mode, add unlocks the tool and adds the missing second eye. Outside add mode, it
     * saves the add-mode flag and asks the view model to open add mode. The analytics event is
     * sent in both cases, whenever the shared view model exists.
     */
    override fun onAddClicked() {
        errorHandlerComponent.dismiss()
        viewModel.apply {
            if (isInAddMode()) {
                editorTool.setLocked(false)
                val eyePair = drawerController.addEyeDrawerData?.eyePair
                // A second eye is added only when the pair exists and lacks one, so repeated
                // clicks never add a third.
                if (eyePair != null && eyePair.secondEye == null) {
                    if (imageScaleController.sourceBitmap != null) {
                        // Place the new eye in the image centre
                        val imageWidth = imageScaleController.sourceBitmap?.width?.toFloat() ?: 0f
                        val imageHeight = imageScaleController.sourceBitmap?.height?.toFloat() ?: 0f
                        // The eye goes at the image centre with a radius of one twentieth of the
                        // width. For a 1000×800 image that gives (500, 400) with radius 50.
                        val positionX = imageWidth / 2f
                        val positionY = imageHeight / 2f
                        val radius = imageWidth / 20f
                        drawerController.addEyeDrawerData?.eyePair?.secondEye =
                            EyeData(positionX, positionY, radius)
                        imageScaleController.postDrawEvent(DrawEvent.Invalidate)
                    }
                }
            } else {
                savedStateHandle["isInAddMode"] = true
                openAddMode.value = true
            }
        }
        sharedViewModel()?.let { sharedViewModel ->
            val analyticsParams = sharedViewModel.getAnalyticsParams()
            viewModel.analytics.tracker.track(
                AnalyticsEvent(
                    "edit_beautify_add_eye_open",
                    mapOf(
                        EventParam.EDITOR_SID.value to analyticsParams.editorSid,
                        EventParam.OVERLAY_SESSION_ID.value to analyticsParams.overlaySessionId,
                        EventParam.ORIGIN.value to analyticsParams.origin,
                        EventParam.SOURCE.value to analyticsParams.source,
                        EventParam.ITEM.value to "red_eye_removal"
                    )
                )
            )
        }
    }

    override fun onCompareEnd() {
        binding?.overlayView?.apply {
            drawType = DrawType.DRAWERS
            refresh()
        }
    }

    override fun checkPremiumAccess() {
        // Throws an IllegalStateException if the fragment is not attached to an activity.
        val activity = checkNotNull(activity)
        // Without an editor session id, the subscription check is skipped and the tool is not
        // marked ready.
        val editorSid = sharedViewModel()?.getAnalyticsParams()?.editorSid ?: return
        premiumToolHandlerComponent.checkSubscription(activity, editorSid) {
            viewModel.onToolReady()
        }
    }

    companion object {
        const val ZERO = 0
    }

}
