package com.ixmebex.studio.impl.blemishFix.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.liveData
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.common.imageEngine.AiCompatibleImageEngine
import com.ixmebex.studio.impl.blemishFix.history.DefaultHistoryExecutor
import com.ixmebex.studio.impl.common.DrawType
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel
import com.ixmebex.studio.impl.common.savebutton.SaveButtonException
import com.ixmebex.studio.impl.hairColor.history.BrushImageCommand
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import com.ixmebex.studio.impl.setup.useCase.FileInfoHolder
import com.renlenex.picore.rendering.BlemishFixRenderer
import com.renlenex.picore.x.RXSession
import garteto.blemish.BlemishHistoryState
import garteto.brush.BrushParams
import garteto.history.HistoryCommand
import garteto.history.HistoryManager
import garteto.livedata.SessionLiveData
import garteto.session.SessionFactory
import garteto.session.SessionHandle
import garteto.state.ImageState
import garteto.viewutils.OverlayState
import java.util.UUID

/**
 * The manual blemish fix: each tap on the image heals the spot under it (or, erasing, brings the original back
 * there), by the size slider; each step goes into the history, whose undo and redo bring its image and its spot back.
 */
class BlemishFixManualViewModel(
    savedStateHandle: SavedStateHandle,
    private val dataCacheProvider: DataCacheProvider,
    historyManager: HistoryManager,
) : BeautifyBaseViewModel(savedStateHandle) {
    val sessionFactory = SessionFactory()
    val imageEngine: Any = AiCompatibleImageEngine()
    val overlayState = OverlayState()
    val drawType = MutableLiveData(DrawType.DRAWERS)
    val isDrawingEnabled = MutableLiveData(true)
    val drawerDescription = MutableLiveData<String>()
    val seekBarDescription = MutableLiveData<String>()
    val closeEvent = MutableLiveData<Unit>()

    private val _graphResult = MutableLiveData<Bitmap>()

    /** The image that the tool's graph shows once it runs. */
    val graphResult: LiveData<Bitmap> = _graphResult

    val historyState = BlemishHistoryState(SessionLiveData(), SessionLiveData(), SessionLiveData(), SessionLiveData(), SessionLiveData())
    private val historyExecutor = DefaultHistoryExecutor(historyManager, savedStateHandle, dataCacheProvider, historyState)
    private val historyManager = historyManager
    /**
     * An image recovered from the history is shown and becomes the current result.
     */
    private val recoverObserver = Observer<Bitmap?> { bitmap -> bitmap?.let(::show) }

    var originalBitmap: Bitmap? = null
        private set
    private var result: Bitmap? = null
    private val matrix = Matrix()
    private var eraseMode = false
    private var removalStrength = FULL_STRENGTH
    private var restoreStrength = FULL_STRENGTH

    init {
        // Taps on the overlay heal through healAt.
        overlayState.onTap = ::healAt
        // observeForever is not tied to a lifecycle, so onCleared removes this observer.
        historyState.brushHistoryRecoverLiveData.observeForever(recoverObserver)
    }

    /** Starts the tool on [bitmap]: a restored history brings its last step back, else the image is the first step. */
    fun runGraph(bitmap: Bitmap?, preset: Int?, session: SessionHandle<RXSession>?, matrix: Matrix) {
        val image = bitmap ?: return
        originalBitmap = image
        this.matrix.set(matrix)
        // The preset applies only when no size is saved, so a restored slider value survives.
        if (preset != null && !savedStateHandle.contains(SIZE_KEY)) savedStateHandle[SIZE_KEY] = preset
        // Calling this again, for example after the view is recreated, keeps the current result
        // and history. Only the first call restores the history or pushes the first step.
        if (result == null) {
            result = image
            // The history is restored when its undo list is in the saved state. Otherwise the
            // image becomes the first, default step.
            if (savedStateHandle.contains(UNDO_KEY)) historyExecutor.restoreState() else pushStep(image, ToolMode.BRUSH, true)
        }
        _graphResult.value = result
    }

    fun onGraphResult(graphImage: Bitmap, bitmap: Bitmap?, isRestored: Boolean) {
        overlayState.show(graphImage)
        drawType.value = DrawType.DRAWERS
    }

    fun updateMatrix(matrix: Matrix) {
        this.matrix.set(matrix)
        matrixRequests.value = Unit
    }

    fun viewMatrix(): Matrix = Matrix(matrix)

    /** The spots of the steps up to the history's current one. */
    fun healedPoints(): List<PointF> = (historyManager.undoStack + listOfNotNull(historyManager.currentCommand)).mapNotNull(points::get)

    // Asks the screen to show the result again, to follow the image's matrix, to tell the healed spots
    val resultRequests = MutableLiveData<Unit>()
    val matrixRequests = MutableLiveData<Unit>()
    val pointsChanged = MutableLiveData<Unit>()
    /**
     * Spots are keyed by their step's command, and nothing in this class removes them.
     */
    private val points = HashMap<HistoryCommand<*>, PointF>()

    fun getMatrixLiveData(): LiveData<Matrix> = liveData(block = `BlemishFixManualViewModel$getMatrixLiveData$1`(this, null))

    /** The healed image, else [original]. */
    fun getResultLiveData(original: Bitmap?): LiveData<Bitmap> = liveData { (result ?: original)?.let { emit(it) } }

    /** An auto result at the size of the image that the tool started from. */
    fun resizeAutoResult(bitmap: Bitmap): LiveData<Bitmap> = liveData {
        // Without an original image, the result is scaled to its own size.
        val size = originalBitmap ?: bitmap
        emit(Bitmap.createScaledBitmap(bitmap, size.width, size.height, true))
    }

    fun changeSourceByImagePath(path: String) {
        BitmapFactory.decodeFile(path)?.let(::changeSource)
    }

    /** A new image to work on, unless it is the one the tool works on: it is the first step from now on. */
    fun changeSource(bitmap: Bitmap) {
        // sameAs compares pixels and config. For the same image, the history and the result stay
        // as they are.
        if (originalBitmap?.sameAs(bitmap) == true) return
        originalBitmap = bitmap
        show(bitmap)
        pushStep(bitmap, ToolMode.BRUSH, true)
        resultRequests.value = Unit
    }

    /** Heals (or, erasing, restores) the spot at [point], in image pixels, by the size slider. */
    fun healAt(point: PointF) {
        val image = result ?: return
        val original = originalBitmap ?: return
        // The slider gives the on-screen diameter. For example, a size of 70 at a view scale of 2
        // gives 70 / 2 / 2 = 17.5 image pixels.
        val radius = (savedStateHandle.get<Int>(SIZE_KEY) ?: DEFAULT_SIZE) / 2f / matrix.mapRadius(1f)
        val changed = if (eraseMode) {
            // Erasing copies the current image and draws the original only inside the circle,
            // which brings the original pixels back there.
            image.copy(Bitmap.Config.ARGB_8888, true).also {
                Canvas(it).apply { clipPath(Path().apply { addCircle(point.x, point.y, radius, Path.Direction.CW) }) }.drawBitmap(original, 0f, 0f, null)
            }
        } else {
            BlemishFixRenderer.heal(image, point.x, point.y, radius)
        }
        val strength = if (eraseMode) restoreStrength else removalStrength
        // Below full strength the change is blended over the image. For example, a strength of 40
        // gives an alpha of 40 * 255 / 100 = 102 with integer division, and a strength of 0 leaves
        // an unchanged copy that is still pushed as a step.
        val mixed = if (strength >= FULL_STRENGTH) changed else image.copy(Bitmap.Config.ARGB_8888, true).also {
            Canvas(it).drawBitmap(changed, 0f, 0f, Paint().apply { alpha = strength * 255 / FULL_STRENGTH })
        }
        show(mixed)
        // The step is pushed first, and its command then keys the tapped spot.
        points[pushStep(mixed, if (eraseMode) ToolMode.ERASER else ToolMode.BRUSH, false)] = point
        pointsChanged.value = Unit
    }

    private fun show(bitmap: Bitmap) {
        result = bitmap
        overlayState.show(bitmap)
    }

    private fun pushStep(bitmap: Bitmap, mode: ToolMode, isDefault: Boolean): HistoryCommand<*> {
        // A random child id keeps each step's cached file apart from the others.
        val info = FileInfoHolder(CACHE_DIRECTORY, UUID.randomUUID().toString())
        val command = BrushImageCommand(dataCacheProvider, info, BrushParams(mode, isDefault))
        historyExecutor.executeCommand(command)
        // The image is stored asynchronously, so the command is in the history before its state is
        // set.
        launch { command.setState(ImageState(bitmap, info.childId)) }
        return command
    }

    fun undo() {
        historyManager.undo()
        // The spots change with the history's current step.
        pointsChanged.value = Unit
    }

    fun redo() {
        historyManager.redo()
        pointsChanged.value = Unit
    }

    fun setEraseMode(enabled: Boolean) {
        eraseMode = enabled
        savedStateHandle[ERASE_MODE_KEY] = enabled
    }

    fun onBrushModeChanged(mode: ToolMode) = setEraseMode(mode == ToolMode.ERASER)

    fun applyRemovalStrength(strength: Int) {
        removalStrength = strength
    }

    fun applyRestoreStrength(strength: Int) {
        restoreStrength = strength
    }

    fun resetSlider() {
        // This resets the size to DEFAULT_SIZE (70) in the saved state, so the value outlives
        // recreation.
        savedStateHandle[SIZE_KEY] = DEFAULT_SIZE
    }

    fun onScreenShown() {
        drawType.value = DrawType.DRAWERS
    }

    fun onToolOpened() = onScreenShown()

    fun onToolSelected() = onScreenShown()

    fun retry() {
        // Without a result, nothing is requested.
        _graphResult.value = result ?: return
        resultRequests.value = Unit
    }

    /** The changes are dropped and the tool closes. */
    fun cancel() {
        // The history is left as it is. Only the result goes back to the original.
        result = originalBitmap
        closeEvent.value = Unit
    }

    /** The healed image becomes the editor's image. */
    fun applyChanges() {
        // Without a result, nothing is applied.
        result?.let(::applyResult)
    }

    /** The image to save: the healed one, else [bitmap]. */
    fun getBitmap(bitmap: Bitmap?): Bitmap = result ?: bitmap ?: throw SaveButtonException()

    override fun onCleared() {
        historyState.brushHistoryRecoverLiveData.removeObserver(recoverObserver)
    }

    companion object {
        const val SIZE_KEY = "size_key"
        const val DEFAULT_SIZE = 70
        private const val ERASE_MODE_KEY = "erase_mode_active"
        private const val UNDO_KEY = "undoList"
        private const val CACHE_DIRECTORY = "blemish_fix"
        private const val FULL_STRENGTH = 100
    }
}
