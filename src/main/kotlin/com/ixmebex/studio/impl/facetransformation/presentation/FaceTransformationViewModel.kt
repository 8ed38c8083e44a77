package com.ixmebex.studio.impl.facetransformation.presentation

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.ixmebex.studio.common.exception.BeautifyFailedException
import com.ixmebex.studio.common.exception.ExceptionTypes
import com.ixmebex.studio.impl.analytics.AnalyticsBaseParams
import com.ixmebex.studio.impl.common.entity.MatrixData
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel
import com.ixmebex.studio.impl.makeup.core.MakeupDetectionRepo
import com.renlenex.picore.rendering.ReshapeRenderer
import com.renlenex.picore.x.RXSession
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import garteto.facecontour.FaceContourDrawer
import garteto.facedetection.FaceDetection
import garteto.faceutils.lipCenter
import garteto.history.HistoryCommand
import garteto.history.HistoryManager
import garteto.history.HistoryRepository
import garteto.history.SerializableCommand
import garteto.session.SessionHolder
import garteto.tooldata.FaceContent
import garteto.tooldata.FaceItemHolder
import garteto.tooldata.ToolData
import garteto.toolsettings.IntSettingValue
import garteto.toolsettings.ToolSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Face transformation: each face found on the image has a slider per tool (its width, its eyes, its lips), from -100 to
 * 100; the faces are reshaped by them on a preview, and on the whole image when applied. Committed slider values are
 * the steps of the face history (undo/redo), kept across process death.
 */
class FaceTransformationViewModel(savedStateHandle: SavedStateHandle) : BeautifyBaseViewModel(savedStateHandle) {
    val historyRepository = HistoryRepository(savedStateHandle)
    val mapperVewModel = FaceMappers()
    val sessionCallbacks = SessionCallbacks()

    /** The faces found on the preview. */
    var faceParams: List<FaceDetection>? = null
    var faceContourDrawer: FaceContourDrawer? = null
    var previewBitmap: Bitmap? = null
    var faceItems: ArrayList<FaceItemHolder>? = null
    var faceToolData: ToolData? = null
    val lastFaceParams: List<FaceItemHolder>? get() = faceItems

    private var original: Bitmap? = null
    private var session: SessionHolder<RXSession>? = null
    private var renderJob: Job? = null
    /**
     * An index into faceItems. When it points past the faces, slider changes do nothing.
     */
    var selectedFace = 0
        private set
    var selectedTool = TOOLS.first()

    private val controlsEnabled = MutableLiveData(false)
    val controlsEnabledLiveData: LiveData<Boolean> = controlsEnabled
    val errorLiveData: LiveData<Throwable> = errors
    private val loading = MutableLiveData(true)
    val loadingLiveData: LiveData<Boolean> = loading
    private val faceSelected = MutableLiveData<String?>()
    val faceSelectedEvent: LiveData<String?> = faceSelected
    private val sessionReady = MutableLiveData<SessionHolder<RXSession>?>()
    val sessionLiveData: LiveData<SessionHolder<RXSession>?> = sessionReady
    private val renderResult = MutableLiveData<Bitmap>()

    fun createSession(id: String): SessionHolder<RXSession> = SessionHolder(RXSession(id)).also { session = it }

    /** The preview renders of [bitmap], as the session draws them. */
    fun bindSourceImage(bitmap: Bitmap?): LiveData<Bitmap> {
        original = bitmap
        return renderResult
    }

    /** The bar's items: one per face found, each with the tools that [settings] start at their preset. */
    fun createFaceTransformationItems(settings: ToolSettings?): List<FaceItemHolder> {
        // The preset comes from an IntSettingValue. Any other setting, or none, gives 0.
        faceToolData = ToolData(FaceContent(TOOLS, (settings?.settingValue as? IntSettingValue)?.value ?: 0), ANALYTICS_NAME)
        return faceItems.orEmpty()
    }

    /** [bitmap] made no larger than the preview size. */
    fun executeResize(bitmap: Bitmap?): LiveData<Bitmap> = liveData(Dispatchers.Default) {
        // A null bitmap emits nothing, so observers get no value.
        bitmap ?: return@liveData
        // E.g. 4000x3000: scale 1024 / 4000 = 0.256, giving 1024x768. Images within 1024 pass as
        // they are.
        val scale = PREVIEW_SIZE / maxOf(bitmap.width, bitmap.height).toFloat()
        emit(if (scale >= 1f) bitmap else Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true))
    }

    /** Starts the tool on [preview] of [bitmap]: the faces are found, and the editor gets the result when applied. */
    fun initFaceState(
        preview: Bitmap,
        bitmap: Bitmap?,
        shared: BeautifySharedViewModel,
        settings: ToolSettings?,
        historyData: FaceTransformationHistoryData?,
        bundle: Bundle?,
    ) {
        previewBitmap = preview
        original = bitmap
        // Only on the first start. Tool data already made is kept.
        if (faceToolData == null) createFaceTransformationItems(settings)
        // Faces are in preview pixels, so the full image is rendered at its width over the
        // preview's. E.g. 4096 / 1024 = 4.
        shared.sessionImage = { original?.let { render(it, it.width / preview.width.toFloat()) } }
        viewModelScope.launch {
            // Detection runs off the main thread, and the result lands back on the main thread.
            // Without a full image, the preview is searched.
            onParamsLoaded(withContext(Dispatchers.Default) { detect(bitmap ?: preview, preview) }, bitmap)
        }
    }

    /** The faces of [bitmap], in the preview's pixels. */
    fun getParamLiveData(bitmap: Bitmap?): LiveData<List<FaceDetection>?> = liveData(Dispatchers.Default) {
        // Before a preview is known, nothing is emitted.
        val preview = previewBitmap ?: return@liveData
        emit(detect(bitmap ?: preview, preview))
    }

    fun onParamsLoaded(params: List<FaceDetection>?, bitmap: Bitmap?) {
        faceParams = params
        // Loading ends even when no face was found.
        loading.value = false
        sessionCallbacks.resultListener?.invoke(params)
    }

    /**
     * The ratio passed to detection is preview width over image width, so the faces come out in
     * preview pixels.
     */
    private fun detect(image: Bitmap, preview: Bitmap): List<FaceDetection> =
        MakeupDetectionRepo().apply { detect(image, preview.width / image.width.toFloat()) }
            .makeupDetectionOutputs?.landmarkModelList.orEmpty().map { FaceDetection(RectF(it)) }

    /** No face to transform: the controls stay off and the user is told. */
    fun setInitialState() {
        controlsEnabled.value = false
        loading.value = false
        postError(BeautifyFailedException("No face found on the image", ExceptionTypes.UNDEFINED_ERROR))
    }

    /** Runs the tool on [bitmap], the preview, for [faces], drawn by [rxSession], the preview standing at [matrix]. */
    fun executeTool(bitmap: Bitmap, faces: List<FaceDetection>, rxSession: SessionHolder<RXSession>?, matrix: Matrix) {
        previewBitmap = bitmap
        faceParams = faces
        session = rxSession
        // Only scale X and the translation are kept, so rotation, skew and a separate Y scale are
        // lost.
        matrixData = FloatArray(9).also(matrix::getValues).let { MatrixData(it[Matrix.MSCALE_X], it[Matrix.MTRANS_X], it[Matrix.MTRANS_Y]) }
        sessionReady.value = rxSession
    }

    fun setControlsEnabled(enabled: Boolean) {
        controlsEnabled.value = enabled
    }

    /** The selected face's selected tool is at [value]: the preview follows. */
    fun onValueChanged(value: Int) {
        // put returns the earlier value, so an unknown face, or a tool with no earlier value,
        // returns here without a render.
        faceItems?.getOrNull(selectedFace)?.values?.put(selectedTool, value) ?: return
        renderPreview()
    }

    /** The sliders' values become a step of the history. */
    fun commitState() {
        mapperVewModel.faceStateHolder.pushCommand(createCommand())
    }

    fun createCommand(): FaceCommand = FaceCommand(toHistoryData(faceItems.orEmpty()))

    fun selectFace(index: Int) {
        selectedFace = index
        // Ids are "face_" plus the index, e.g. face_0 for the first.
        faceSelected.value = "face_$index"
        renderPreview()
    }

    fun toHistoryData(items: List<FaceItemHolder>): FaceTransformationHistoryData = FaceTransformationHistoryData().apply {
        currentIndex = selectedFace
        items.forEachIndexed { i, item ->
            faceTransformationStates.add(FaceTransformationHistoryState().apply {
                // Copied so later slider moves don't change this step.
                faceStates = HashMap(item.values)
                faceIds = arrayListOf(i)
                index = i
            })
        }
    }

    /** The sliders take the values of [data]; the selected face stays when [sameFace]. */
    fun restoreState(data: FaceTransformationHistoryData, sameFace: Boolean) {
        // States for faces not on this image are skipped. Values a state lacks are left as they
        // are.
        data.faceTransformationStates.forEach { state -> faceItems?.getOrNull(state.index)?.values?.putAll(state.faceStates) }
        // The current face changes only when the caller says the face differs.
        if (!sameFace) selectedFace = data.currentIndex
        renderPreview()
    }

    /** The history and the sliders as they were saved before the process died. */
    fun restoreSaved() {
        val holder = mapperVewModel.faceStateHolder
        savedStateHandle.get<List<FaceTransformationHistoryData>>("undoList")?.forEach { holder.undoStack.push(FaceCommand(it)) }
        savedStateHandle.get<List<FaceTransformationHistoryData>>("redoList")?.forEach { holder.redoStack.push(FaceCommand(it)) }
        savedStateHandle.get<FaceTransformationHistoryData>("previewCommand")?.let { holder.currentCommand = FaceCommand(it) }
        // lastState restores the sliders and the selected face, and redraws.
        savedStateHandle.get<FaceTransformationHistoryData>("lastState")?.let { restoreState(it, false) }
    }

    fun renderPreview() {
        val preview = previewBitmap ?: return
        // An older render is cancelled so the newest values win.
        renderJob?.cancel()
        renderJob = viewModelScope.launch {
            // The contour is drawn on the preview only. render() for the applied image doesn't
            // draw it.
            val image = withContext(Dispatchers.Default) { render(preview, 1f).let { faceContourDrawer?.draw(it, selectedFace) ?: it } }
            // Without a session, the render is dropped.
            session?.render(image)
        }
    }

    /** [image] with each face reshaped by its sliders; the faces found on the preview stand [scale] times larger on it. */
    private fun render(image: Bitmap, scale: Float): Bitmap {
        val renderer = ReshapeRenderer(image)
        // Faces and items pair by position. Extra ones on either side are ignored.
        faceParams.orEmpty().zip(faceItems.orEmpty()).forEach { (face, item) ->
            val bounds = RectF(face.bounds.left * scale, face.bounds.top * scale, face.bounds.right * scale, face.bounds.bottom * scale)
            val width = bounds.width()
            item.values.forEach { (tool, value) ->
                val amount = value / 100f * STRENGTH
                // A zero slider leaves that feature untouched.
                if (amount == 0f) return@forEach
                // Tool names other than these three are skipped.
                when (tool) {
                    TOOL_WIDTH -> renderer.scale(bounds.centerX(), bounds.centerY(), width * 0.6f, amount)
                    // Eyes sit at 30% and 70% across and 40% down the face box, each with a radius
                    // of 15% of its width.
                    TOOL_EYES -> EYE_POSITIONS.forEach { renderer.scale(bounds.left + width * it, bounds.top + bounds.height() * 0.4f, width * 0.15f, amount) }
                    // The lip center is in preview pixels, so it is scaled as well.
                    TOOL_LIPS -> face.lipCenter().let { renderer.scale(it.x * scale, it.y * scale, width * 0.2f, amount) }
                }
            }
        }
        return renderer.image
    }

    fun trackFaceSelected(params: AnalyticsBaseParams, faceId: String?) {
        AnalyticUtils.getInstance().track(
            AnalyticsEvent("edit_beautify_face_selected", mapOf("editor_sid" to params.editorSid, "source" to params.source, "face" to faceId)),
        )
    }

    /** Where the tool's session hands its results: the faces found, its errors, its renders. */
    inner class SessionCallbacks {
        var resultListener: ((List<FaceDetection>?) -> Unit)? = null
        var errorListener: ((Throwable) -> Unit)? = null
        /**
         * Setting LiveData.value must happen on the main thread.
         */
        val renderListener: (Bitmap) -> Unit = { renderResult.value = it }
    }

    /** The faces' history, and how a saved history entry is read. */
    class FaceMappers {
        val faceStateHolder = FaceStateHolder()
        val mappers = Mappers()
    }

    class Mappers {
        val historyMapper = HistoryMapper()
    }

    class HistoryMapper {
        /**
         * Anything but history data maps to null.
         */
        fun map(action: Any?): FaceTransformationHistoryData? = action as? FaceTransformationHistoryData
    }

    /** The face history; the step shown is its current command. */
    class FaceStateHolder : HistoryManager() {
        val previewCommand: HistoryCommand<*>? get() = currentCommand
    }

    /** A step of the face history: the sliders of every face. */
    class FaceCommand(state: FaceTransformationHistoryData) : HistoryCommand<FaceTransformationHistoryData>(state), SerializableCommand {
        override fun serialize(): Any = state
    }

    companion object {
        const val TOOL_WIDTH = "face_width"
        const val TOOL_EYES = "eyes"
        const val TOOL_LIPS = "lips"
        val TOOLS = listOf(TOOL_WIDTH, TOOL_EYES, TOOL_LIPS)
        private val EYE_POSITIONS = listOf(0.3f, 0.7f)
        /**
         * At the slider's ends the reshape amount is at most 0.4 either way.
         */
        private const val STRENGTH = 0.4f
        private const val PREVIEW_SIZE = 1024
        private const val ANALYTICS_NAME = "face_transformation"
    }
}
