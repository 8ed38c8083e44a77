/*
 * Runs a red-eye fixing tool: it keeps eye pairs in an EyeDrawerHolder, flattens them into x, y
 * and radius integer buffers on the RedEyeGraphService, and asks that service to redraw. The eye
 * data, the add-eye data and the add-mode flag live under savedStateHandle keys; restoreState
 * reads them back and rebinds them to the current matrix whenever drawing is observed or reported
 * ready. Taps and the end of add-eye mode both add pairs and then call updateEyes, which uploads
 * the buffers and sends a Refresh action. onParamsLoaded has to supply the image before anything
 * else works, and onToolReady has to run before taps are accepted. Apply hands the rendered result
 * to applyResult.
 */
package com.ixmebex.studio.impl.redEye.presentation

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.ixmebex.studio.impl.common.drawers.DrawerType
import com.ixmebex.studio.impl.common.drawers.EyeData
import com.ixmebex.studio.impl.common.drawers.EyePairData
import com.ixmebex.studio.impl.common.entity.MatrixData
import garteto.redeye.RedEyeDrawerController
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixmebex.studio.impl.common.drawers.AddEyeDrawerData
import com.ixmebex.studio.impl.common.drawers.EyeDrawerData
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel
import com.ixmebex.studio.impl.common.presentation.delegation.BitmapHistoryStateProvider
import com.renlenex.picore.jninative.imageing.buffer.BufferInt
import garteto.actions.ToolAction
import garteto.dependencies.ViewModelDependenceProvider
import garteto.eyetool.EyeToolListener
import garteto.graph.RedEyeGraphService
import garteto.livedata.SessionLiveData
import garteto.redeye.EyeDrawerHolder
import garteto.toolstate.BeautifyStateHolder
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Every BeautifyStateHolder member is forwarded to offlineToolViewModel by delegation, so only the
 * members overridden here run this class's code.
 */
class RedEyeViewModel(
    savedStateHandle: SavedStateHandle,
    val redEyeGraphService: RedEyeGraphService,
    private val viewModelDependenceProvider: ViewModelDependenceProvider,
    private val historyStateProvider: BitmapHistoryStateProvider,
    private val offlineToolViewModel: BeautifyStateHolder
) : BeautifyBaseViewModel(savedStateHandle), EyeToolListener, BeautifyStateHolder by offlineToolViewModel {

    /**
     * Read once at construction; historyState hands back this same LiveData each time.
     */
    private val historyAvailable = historyStateProvider.historyAvailability()

    private val redEyeService: Any by inject { parametersOf(savedStateHandle) }

    private val _addModeOnEvents = MutableLiveData<Unit>()
    val addModeOnEvents: LiveData<Unit> = _addModeOnEvents

    private val _addModeOffEvents = MutableLiveData<Unit>()
    val addModeOffEvents: LiveData<Unit> = _addModeOffEvents

    private val _paramsUpdatedEvents: MutableLiveData<Boolean> = MutableLiveData()
    val paramsUpdatedEvents: LiveData<Boolean> = _paramsUpdatedEvents

    private val _redrawEvents = MutableLiveData<Boolean>()
    val redrawEvents: LiveData<Boolean> = _redrawEvents

    private val _inAddModeEvents = SessionLiveData<Boolean>()
    val inAddModeEvents: SessionLiveData<Boolean> = _inAddModeEvents

    private val _drawingEvents = SessionLiveData<Unit>()
    val drawingEvents: SessionLiveData<Unit> = _drawingEvents

    /**
     * Starts with the matrix present at construction; onMatrixChange keeps the holder's matrixData
     * current afterwards.
     */
    val drawerHolder = EyeDrawerHolder(currentMatrix())

    /**
     * Parallel lists: index i in xs, ys and radii describes the same eye. They are cleared and
     * refilled on each applyEyeData call.
     */
    private val xs = arrayListOf<Int>()
    private val ys = arrayListOf<Int>()
    private val radii = arrayListOf<Int>()

    init {
        // Each drawing the base class observes triggers a full restore, the same path
        // onDrawingReady takes.
        observeDrawing(scope = viewModelScope) { readyBitmap ->
            restoreState()
        }
    }

    override fun historyState(): LiveData<Boolean> {
        return historyAvailable
    }

    override fun onHistoryUpdated() {
        historyStateProvider.updateHistory(true)
    }

    override fun hasEyes(): Boolean {
        // False both when no eye data exists yet and when it holds no pairs.
        return !drawerHolder.eyeDrawerData?.eyePairs.isNullOrEmpty()
    }

    override fun onDrawingReady(readyBitmap: Bitmap) {
        restoreState()
    }

    fun isInAddMode(): Boolean {
        // Defaults to false when the key was never written.
        return savedStateHandle.get<Boolean>(IN_ADD_MODE_KEY) ?: false
    }

    fun restoreState() {
        if (savedStateHandle.contains(EYE_DATA_KEY)) {
            val eyeDrawerData: EyeDrawerData? = savedStateHandle[EYE_DATA_KEY]
            eyeDrawerData?.let {
                // The saved object is reused, but its matrixData is replaced by currentMatrix(),
                // so drawing follows the present transform rather than the stored one.
                drawerHolder.eyeDrawerData = eyeDrawerData.apply {
                    matrixData = currentMatrix()
                }
            }
        }
        if (savedStateHandle.contains(ADD_EYE_DATA_KEY)) {
            val addEyeDrawerData: AddEyeDrawerData? = savedStateHandle[ADD_EYE_DATA_KEY]
            addEyeDrawerData?.let {
                drawerHolder.addEyeDrawerData = addEyeDrawerData.apply {
                    matrixData = currentMatrix()
                }
            }
        }

        // When the saved flag says add mode, false is posted to inAddModeEvents. Otherwise the
        // holder is told to leave add mode, with this view model as its listener.
        if (isInAddMode()) {
            _inAddModeEvents.value = false
        } else {
            drawerHolder.exitAddMode(this)
        }

        // Re-uploads the restored eyes to the buffers and refreshes.
        updateEyes(true)
    }

    override fun addModeOn() {
        // Both drawer data objects carry the flag; a null one is skipped, and the event fires
        // regardless.
        drawerHolder.addEyeDrawerData?.addModeEnabled = true
        drawerHolder.eyeDrawerData?.addModeEnabled = true
        _addModeOnEvents.value = Unit
    }

    override fun addModeOff() {
        drawerHolder.addEyeDrawerData?.addModeEnabled = false
        drawerHolder.eyeDrawerData?.addModeEnabled = false
        _addModeOffEvents.value = Unit
    }

    override fun updateEyes(showFirstPair: Boolean) {
        // With false the buffers keep their last contents and only the Refresh action is sent.
        if (showFirstPair) {
            drawerHolder.eyeDrawerData?.let { applyEyeData(it) }
        }
        sendAction(ToolAction.Refresh)
    }

    /**
     * A pair adds one entry to each list, or two when it has a secondEye. Example: two pairs, one
     * with a second eye, give three entries per list. Coordinates are truncated by toInt, so an x
     * of 12.9 becomes 12.
     */
    fun applyEyeData(eyeData: EyeDrawerData) {
        val eyePairs = eyeData.eyePairs

        xs.clear()
        ys.clear()
        radii.clear()
        eyePairs.forEach {
            xs.add(it.firstEye.x.toInt())
            ys.add(it.firstEye.y.toInt())
            radii.add(it.firstEye.radius.toInt())

            it.secondEye?.let { eye ->
                xs.add(eye.x.toInt())
                ys.add(eye.y.toInt())
                radii.add(eye.radius.toInt())
            }
        }

        // Buffers are reallocated only when the number of eyes changed, otherwise refilled in place
        redEyeGraphService.apply {
            if (xBuffer.values().size != xs.size) {
                xBuffer = BufferInt(xs)
            } else {
                xBuffer.setValues(xs.toIntArray())
            }
            if (yBuffer.values().size != ys.size) {
                yBuffer = BufferInt(ys)
            } else {
                yBuffer.setValues(ys.toIntArray())
            }
            if (radiusBuffer.values().size != radii.size) {
                radiusBuffer = BufferInt(radii)
            } else {
                radiusBuffer.setValues(radii.toIntArray())
            }
            // Runs only after all three buffers are updated, so the redraw sees lists of equal
            // length.
            execute(redraw())
        }
    }

    /** The eyes' drawers, as the screen reaches them. */
    val drawerController: RedEyeDrawerController get() = drawerHolder
    val imageScaleController = ImageScaleController()
    val editorTool = EditorTool()
    val imageProcessor = ImageProcessor(redEyeGraphService)
    val analytics = ToolTracking()
    /**
     * Starts from a default RedEyeUiState; onDrawersShown later copies it with the slider visible.
     */
    val toolUiState = MutableLiveData(RedEyeUiState())
    val clearDrawer = SessionLiveData<DrawerType>()
    val closeEvent = MutableLiveData<Boolean>()
    val commitResult = SessionLiveData<Unit>()
    val imageSaved = SessionLiveData<Unit>()
    val resetAdjustments = SessionLiveData<Unit>()
    val onBackPressed = SessionLiveData<Unit>()
    /**
     * Set only through updateProgressValue.
     */
    val progress = MutableLiveData<Int>()

    /** The history of the tool's edits, told when an edit changed it. */
    val historyState get() = historyStateProvider

    /** Fires when the add-eye mode is left with no eyes. */
    val paramsUpdatedTrigger get() = _paramsUpdatedEvents

    /** The tool's parameters; HQ-prepared once the add-eye mode closed. */
    val paramsLiveData = MutableLiveData(RedEyeParams())

    /** Marks whether the image has edits to keep. */
    fun markChanged(changed: Boolean) = historyStateProvider.updateHistory(changed)

    /** Whether the eye being added is kept (true) or dropped (false) as the add-eye mode ends. */
    val showDrawers: LiveData<Boolean> = SessionLiveData()
    /**
     * Returns the same object as showDrawers.
     */
    val drawersShown: LiveData<Boolean> get() = showDrawers
    val openAddMode = MutableLiveData<Boolean>()

    /** Opens the add-eye mode; true when its eyes are to start again. */
    val showAddEye: LiveData<Boolean> = openAddMode.map { false }

    /**
     * Taps are ignored until onToolReady sets this; onModelDownloading clears it again.
     */
    private var ready = false
    /**
     * Once set, nothing in this class clears it, and it blocks both taps and Apply.
     */
    private var blockedByPro = false

    /** The eyes fixed on the image, as last drawn. */
    fun result(): Bitmap? = redEyeGraphService.result

    /**
     * Emits the bitmap once when it is non-null; for null the LiveData never emits.
     */
    fun getParamLiveData(bitmap: Bitmap?): LiveData<Bitmap> = liveData { bitmap?.let { emit(it) } }

    /** The image to fix is loaded: the renderer and the canvas get it. */
    fun onParamsLoaded(params: Bitmap) {
        // Both the scale controller and the renderer get the bitmap before onDrawing runs, because
        // onTap and onApply read sourceBitmap.
        imageScaleController.sourceBitmap = params
        redEyeGraphService.source = params
        onDrawing(params)
    }

    fun onToolReady() {
        ready = true
        // Applies any pro block that arrived earlier, so calling onBlockByPro before readiness
        // still leaves the tool locked.
        editorTool.setLocked(blockedByPro)
    }

    fun onBlockByPro() {
        blockedByPro = true
        editorTool.setLocked(true)
    }

    fun onModelDownloading() {
        ready = false
    }

    fun updateProgressValue(value: Int) {
        progress.value = value
    }

    /** A tap at [point] of the image marks a red eye there, a twentieth of the image's width wide. */
    fun onTap(point: PointF) {
        // Example: on an image 1000 px wide the new eye's radius is 1000 / 20 = 50.
        val image = imageScaleController.sourceBitmap ?: return
        if (!ready || blockedByPro || isInAddMode()) return
        // Created lazily, with an empty pair list and the MIN_RADIUS..MAX_RADIUS bounds, and
        // stored in the holder so later taps append to it.
        val data = drawerHolder.eyeDrawerData
            ?: EyeDrawerData(currentMatrix(), 0, arrayListOf(), null, true, MIN_RADIUS, MAX_RADIUS).also { drawerHolder.eyeDrawerData = it }
        val eye = EyeData(point.x, point.y, image.width / 20f)
        // The pair takes the tapped eye in its first and third places and null in its second.
        data.eyePairs.add(EyePairData(eye, null, eye))
        updateEyes(true)
        // Runs after the redraw request, so history is marked only once the new eye has been sent
        // to the renderer.
        onHistoryUpdated()
    }

    fun setAddEyeMode(on: Boolean) {
        // Stored before the listeners run, so isInAddMode already reports the new value inside
        // them.
        savedStateHandle[IN_ADD_MODE_KEY] = on
        if (on) addModeOn() else addModeOff()
    }

    /** The add-eye mode ends: the added pair joins the eyes when it is kept. */
    fun onDrawersShown(animate: Boolean) {
        val added = drawerHolder.addEyeDrawerData?.eyePair
        // The added pair is merged only when showDrawers holds true and a pair exists. Clearing
        // addEyeDrawerData afterwards stops the same pair from merging twice.
        if (showDrawers.value == true && added != null) {
            val data = drawerHolder.eyeDrawerData
                ?: EyeDrawerData(currentMatrix(), 0, arrayListOf(), null, true, MIN_RADIUS, MAX_RADIUS).also { drawerHolder.eyeDrawerData = it }
            data.eyePairs.add(added)
            drawerHolder.addEyeDrawerData = null
        }
        // Whether the pair was kept or not, the add-eye drawer is removed and the mode is switched
        // off.
        drawerHolder.removeDrawer(DrawerType.ADD_RED_EYE)
        setAddEyeMode(false)
        // If toolUiState holds null it stays null.
        toolUiState.value = toolUiState.value?.copy(isSliderVisible = true)
        updateEyes(true)
    }

    /** The drawers' session and matrix state, as ResultDispatcher 0 reaches them. */
    val sessionHolder: RedEyeViewModel? get() = this
    val matrixState = MatrixState()
    fun applyMatrix(matrix: Matrix) = onMatrixChange(matrix)

    /**
     * Reads the view model's matrixData, so it always returns the value last set by
     * onMatrixChange.
     */
    inner class MatrixState {
        fun getMatrixData(): MatrixData = matrixData
    }

    fun onMatrixChange(matrix: Matrix) {
        // Of the nine matrix values only x-scale and the two translations are kept. Example: a
        // scale of 2 moved by (10, 20) gives MatrixData(2, 10, 20); y-scale and skew are dropped.
        val values = FloatArray(9).also(matrix::getValues)
        matrixData = MatrixData(values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y])
        // The holder gets the same MatrixData object the view model stores.
        drawerHolder.matrixData = matrixData
    }

    /** The editor's Apply: the fixed image becomes the editor's, unless the tool is blocked. */
    fun onApply(fromToolbar: Boolean) {
        if (blockedByPro) return
        // Falls back to the source image when nothing was rendered; with neither available it
        // returns without applying or committing.
        applyResult(redEyeGraphService.result ?: imageScaleController.sourceBitmap ?: return)
        commitResult.value = Unit
    }

    /**
     * Re-uploads the eye buffers before refreshing, while resume only refreshes.
     */
    fun retry() = updateEyes(true)

    fun resume() = updateEyes(false)

    fun cancel() {
        // onTimeout and onResourceRemoved also end up here.
        closeEvent.value = true
    }

    fun onTimeout() = cancel()

    fun onResourceRemoved() = cancel()

    companion object {
        // Radius bounds given to each EyeDrawerData this class creates.
        private const val MIN_RADIUS = 3f
        private const val MAX_RADIUS = 500f
        // savedStateHandle keys; renaming one makes restoreState skip state saved under the old
        // name.
        private const val ADD_EYE_DATA_KEY = "addEyeDataKey"
        private const val EYE_DATA_KEY = "eyeDataKey"
        private const val IN_ADD_MODE_KEY = "isInAddMode"
    }
}
