package com.ixmebex.studio.impl.common.presentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.ixmebex.studio.impl.analytics.AnalyticsBaseParams
import com.ixmebex.studio.settings.entity.BeautifyTools
import android.graphics.Matrix
import com.ixmebex.studio.impl.common.FaceDetectionToolKey
import garteto.editor.EditorResult
import com.ixmebex.studio.impl.common.aiToolsExecution.view.SessionTracker
import garteto.toolsettings.BeautifySettings
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Job

/**
 * What the beautify editor shares with its tools, through the Koin scope "beautify_scope_id"+editor id: the image
 * being edited, the tool that is open, and the apply/cancel/close requests between the editor and that tool.
 */
class BeautifySharedViewModel : ViewModel() {
    private val _imagePath = MutableLiveData<String>()
    val imagePath: LiveData<String> = _imagePath

    private val _openedTool = MutableLiveData<BeautifyTools?>()
    val openedTool: LiveData<BeautifyTools?> = _openedTool

    /**
     * There is one event per tool, created on first request. applyTool and cancelTool reach a tool
     * only after it has asked for its event.
     */
    private val applyEvents = HashMap<BeautifyTools, Event<Unit>>()
    private val cancelEvents = HashMap<BeautifyTools, Event<Unit>>()
    private val _closeEvent = Event<BeautifyTools>()
    val closeEvent: LiveData<BeautifyTools> = _closeEvent

    fun setImage(path: String) {
        _imagePath.value = path
    }

    /** The image as it stands before the open tool's changes. */
    fun currentBitmap(): Bitmap? = imagePath.value?.let { BitmapFactory.decodeFile(it) }

    fun onToolOpened(tool: BeautifyTools) {
        _openedTool.value = tool
    }

    fun onToolClosed(tool: BeautifyTools) {
        // Closing a tool that is not the open one keeps the open tool.
        if (_openedTool.value == tool) _openedTool.value = null
    }

    fun onToolUnlocked(tool: BeautifyTools) = onToolOpened(tool)

    fun onToolFinished(tool: BeautifyTools) = onToolClosed(tool)

    fun getCurrentBitmap(): Bitmap? = currentBitmap()

    /** The image that the open tool started from. */
    val originalBitmap: Bitmap? get() = currentBitmap()

    /** Where the editor showed the image when the open tool opened. */
    val matrix: Matrix? get() = imageMatrix

    /** How long the user works in the open tool. */
    val sessionTracker = SessionTracker()
    val session: SessionTracker get() = sessionTracker

    private var beautifySettings: BeautifySettings? = null

    /** The editor's presets of the tools, where it was given some. */
    fun getBeautifySettings(): BeautifySettings? = beautifySettings

    fun toolApplyEvent(tool: BeautifyTools): LiveData<Unit> = applyEvents.getOrPut(tool) { Event() }

    private val resetEvents = HashMap<BeautifyTools, Event<Unit>>()

    /** Asks [tool] to start again from the image as it is. */
    fun toolResetEvent(tool: BeautifyTools): LiveData<Unit> = resetEvents.getOrPut(tool) { Event() }

    /** The editor's settings of the tools, where it was given some. */
    fun toolsConfig(): BeautifySettings? = getBeautifySettings()

    fun analyticsParams(): AnalyticsBaseParams = analyticsBaseParams()

    /** The image that the open tool edits. */
    fun sourceBitmap(): Bitmap? = currentBitmap()

    /** The editor replays no tool's last step by itself. */
    fun isReplayingLastTool(): Boolean = false

    /** The editor's work that is running, if any, to stop when a tool starts its own. */
    var runningTask: Job? = null

    /** The face tool that is open, which detects the faces of the image. */
    var faceDetectionTool: FaceDetectionToolKey? = null
        /**
         * Only onFaceDetectionToolOpened sets this; onToolApplied clears it.
         */
        private set

    fun onFaceDetectionToolOpened(key: FaceDetectionToolKey) {
        faceDetectionTool = key
    }

    /** The open tool's result at the image's full size, made when asked. */
    var sessionImage: (() -> Bitmap?)? = null

    /** The face tool [key] is applied: its result becomes the edited image, and the tool closes. */
    fun onToolApplied(key: FaceDetectionToolKey) {
        // Keys other than the opened face tool are ignored.
        if (faceDetectionTool != key) return
        val tool = openedTool.value ?: return
        val bitmap = sessionImage?.invoke() ?: return
        // The result is saved beside the current image. Without a current path, nothing is saved.
        val file = File(File(imagePath.value ?: return).parentFile, "${tool.toolName}_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // This is cleared only after the save; every early return above keeps it set.
        faceDetectionTool = null
        applyResult(tool, file.path)
    }

    /** Where the applied result stood on the tool's screen. */
    fun updateImageMatrix(matrix: Matrix) {
        imageMatrix = matrix
    }

    fun toolCancelEvent(tool: BeautifyTools): LiveData<Unit> = cancelEvents.getOrPut(tool) { Event() }

    /** The editor's Apply: the open tool is asked to apply its changes. */
    fun applyTool() {
        // Nothing happens without an open tool, or when that tool never asked for its apply event.
        openedTool.value?.let { applyEvents[it]?.setValue(Unit) }
    }

    /** The editor's Cancel: the open tool is asked to leave without changes. */
    fun cancelTool() {
        openedTool.value?.let { cancelEvents[it]?.setValue(Unit) }
    }

    /** A tool's result becomes the edited image, and the tool closes. */
    fun applyResult(tool: BeautifyTools, resultPath: String) {
        // The new path is set before the close event, so close observers already see the new
        // image.
        _imagePath.value = resultPath
        closeTool(tool)
    }

    private var active = false

    /** Where the editor showed the image when a tool opened. */
    var imageMatrix: Matrix? = null

    /** Whether a tool's online processing is running. */
    fun isActive(): Boolean = active

    fun setActive(active: Boolean) {
        this.active = active
        // The panels hide exactly while active is true.
        _panelsVisible.value = !active
    }

    fun isBusy(): Boolean = isActive()

    /** The processing is over. */
    fun resetState() {
        setActive(false)
    }

    private val _panelsVisible = MutableLiveData(true)

    /** Whether the open tool shows its panels: they slide away while the tool's processing runs. */
    val panelsVisible: LiveData<Boolean> = _panelsVisible

    fun getSharedData(): SharedData = SharedData(imagePath.value)

    /** What the editor holds, for Java callers. */
    class SharedData(@JvmField val imagePath: String?)

    /**
     * There is one id per view model instance, used for both session fields.
     */
    private val sessionId = UUID.randomUUID().toString()

    /** The editor session that the tools' analytics belong to. */
    fun analyticsBaseParams(): AnalyticsBaseParams = AnalyticsBaseParams(sessionId, sessionId, "beautify", "editor")

    /**
     * The open tool's [result] becomes the edited image, saved beside the current one, and the tool closes. [matrix] is where
     * the result stood on the tool's screen; the editor fits the new image by itself.
     */
    fun applyResult(result: EditorResult, matrix: Matrix) {
        val tool = openedTool.value ?: return
        val bitmap = result.image.bitmap ?: return
        // As in onToolApplied, this is saved beside the current image and skipped when there is no
        // current path.
        val file = File(File(imagePath.value ?: return).parentFile, "${tool.toolName}_${System.currentTimeMillis()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        applyResult(tool, file.path)
    }

    /** Told when a tool leaves by itself, before it closes. */
    var closeListener: CloseListener? = null

    fun interface CloseListener {
        fun onClose()
    }

    /** The open tool's result, applied, stood on its screen at [matrix]. */
    fun applyResult(matrix: Matrix) {
        // Only the matrix is recorded; the image path stays the same.
        imageMatrix = matrix
    }

    fun getAnalyticsParams(): AnalyticsBaseParams = analyticsBaseParams()

    private val faceDetections = HashSet<FaceDetectionToolKey>()

    /** The tools for which face detection runs. */
    fun startFaceDetection(key: FaceDetectionToolKey) {
        faceDetections.add(key)
    }

    fun resetFaceDetection(key: FaceDetectionToolKey) {
        faceDetections.remove(key)
    }

    fun closeTool(tool: BeautifyTools) {
        // closeEvent is an Event, so one observer receives each close once.
        _closeEvent.setValue(tool)
    }

    /** A request that reaches its observer once, not again when a recreated view observes it. */
    private class Event<T> : MutableLiveData<T>() {
        /**
         * The first observer to receive the value consumes it. With several observers, only one of
         * them gets it.
         */
        private var pending = false

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { value ->
                if (pending) {
                    pending = false
                    observer.onChanged(value)
                }
            }
        }

        override fun setValue(value: T) {
            // pending must be set first, because super.setValue dispatches synchronously to active
            // observers.
            pending = true
            super.setValue(value)
        }
    }
}
