package com.ixmebex.studio.impl.common.aiToolsExecution.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import android.content.Context
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.errorhandling.ItemEvent
import garteto.history.HistoryManager
import garteto.premium.PremiumBadgeProvider
import garteto.scope.ScopeManager
import garteto.subscription.SubscriptionNavigator
import garteto.toolstate.GetToolStateUseCase
import garteto.tooltip.TooltipShowingService
import garteto.watermark.WaterMarkRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import garteto.di.AppContextProvider
import garteto.subscription.GetSubscriptionStateUseCase
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The view model of a tool with auto/manual tabs: the chosen tab (kept across process death) and the tool's errors. */
abstract class AiToolsHolderViewModel(val savedStateHandle: SavedStateHandle) : ViewModel(), KoinComponent {

    /** A brush tool's history: undo and redo follow it. */
    protected var historyManager = HistoryManager()

    constructor(
        savedStateHandle: SavedStateHandle,
        waterMarkRepo: WaterMarkRepository,
        getToolStateUseCase: GetToolStateUseCase,
        dataCacheProvider: DataCacheProvider,
        subscriptionNavigator: SubscriptionNavigator,
        premiumBadgeProvider: PremiumBadgeProvider,
        tooltipShowingService: TooltipShowingService,
        historyManager: HistoryManager
    ) : this(savedStateHandle) {
        this.historyManager = historyManager
    }

    /** The tool that this view model serves, set by its screen. */
    @JvmField
    val toolState = HolderToolState()

    val selectedTab: LiveData<Int> = savedStateHandle.getLiveData(SELECTED_TAB_KEY)

    private val _errorEvent = MutableLiveData<Throwable>()
    val errorEvent: LiveData<Throwable> = _errorEvent

    /** The tool's errors, as the error dialog shows them. */
    val errorItems: LiveData<ItemEvent> = _errorEvent.map(::ItemEvent)

    fun selectTab(position: Int) {
        savedStateHandle[SELECTED_TAB_KEY] = position
    }

    protected fun postError(error: Throwable) {
        _errorEvent.value = error
    }

    /** The tool's Koin scope, closed with the view model. */
    open fun getScopeName(): String = ""

    /** Whether the tool opens in its auto mode. */
    open fun isEnabledFor(name: String?): Boolean = isAutoEnabled(name)

    open fun isAutoEnabled(tab: String?): Boolean = true

    open fun getToolMode(name: String?): ToolMode = resolveToolMode(name)

    open fun resolveToolMode(tab: String?): ToolMode = if (isEnabledFor(tab)) ToolMode.AUTO else ToolMode.BRUSH

    open fun canUndo() = historyManager.canUndo()

    open fun canRedo() = historyManager.canRedo()

    open fun clearScope() {
        ScopeManager.clear(getScopeName())
    }

    override fun onCleared() {
        clearScope()
    }

    open fun getBeautifyEventName(): String = screenKey

    open fun getTooltipText(context: Context, tooltipText: TooltipText): String = getTooltipString(context, tooltipText)

    open fun getTooltipString(context: Context, tooltipText: TooltipText): String = ""

    /** The tool's names in analytics: its editor entry and its screen. */
    open val editorKey: String get() = ""

    open val screenKey: String get() = ""

    // What the holder tells its pages, and what the pages ask of the holder
    val applyEvent = MutableLiveData<Unit>()
    val cancelEvent = MutableLiveData<Unit>()
    val toolOpenedEvent = MutableLiveData<Unit>()
    val toolSelectedEvent = MutableLiveData<Unit>()
    val closeToolEvent = MutableLiveData<Unit>()
    val brushMode = MutableLiveData<ToolMode>()
    val resetSliderEvent = MutableLiveData<Unit>()
    val showDrawersEvent = MutableLiveData<Unit>()
    val screenVisible = MutableLiveData<Boolean>()
    val interactionEnabled = MutableLiveData<Boolean>()
    val sliderEnabled = MutableLiveData<Boolean>()
    val toolAvailable = MutableLiveData<Boolean>()
    val removalStrength = MutableLiveData<Int>()
    val restoreStrength = MutableLiveData<Int>()
    val refreshTheToolCallback = MutableLiveData<Unit>()

    /** A refresh of the tool asks its pages to run again. */
    val shouldApplyAlgo: LiveData<Unit> = refreshTheToolCallback
    val showFloatingSaveBtn: LiveData<Boolean> = MutableLiveData(true)
    val retryHandler = RetryHandler()
    val sessionTracker = SessionTracker()
    val subscriptionInfo: GetSubscriptionStateUseCase by inject()
    val subscriptionStatus = MutableLiveData<Boolean>()

    private val _savedImages = MutableLiveData<Uri>()

    /** Each image that the tool saved to the gallery. */
    val savedImages: LiveData<Uri> = _savedImages

    /** The tool's result could not be applied. */
    fun onApplyError() {
        postError(IllegalStateException())
    }

    fun closeTool() {
        closeToolEvent.value = Unit
    }

    /** The tool is not available here: it closes. */
    fun findAndRemoveTool(tool: BeautifyTools) {
        if (toolState.tool == tool) closeTool()
    }

    /** Saves the image that [image] gives as a PNG in the gallery's pictures; an error is the tool's error. */
    fun saveToGallery(image: suspend () -> Bitmap) {
        viewModelScope.launch {
            try {
                val bitmap = image()
                _savedImages.value = withContext(Dispatchers.IO) {
                    writeToGallery(AppContextProvider.appContext(), bitmap, "beautify_${System.currentTimeMillis()}.png")
                }
            } catch (error: Exception) {
                postError(error)
            }
        }
    }

    companion object {
        const val SELECTED_TAB_KEY = "selected_tab_key"
    }
}

/** Writes [bitmap] as the PNG [name] into the shared pictures, where the gallery shows it; its content Uri. */
fun writeToGallery(context: Context, bitmap: Bitmap, name: String): Uri {
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: throw IOException("The gallery took no image")
    (context.contentResolver.openOutputStream(uri) ?: throw IOException("The gallery can't write $uri")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return uri
}

/** Asks the tool's pages to run again after an error. */
class RetryHandler {
    val retryEvent = MutableLiveData<Unit>()

    fun retry() {
        retryEvent.value = Unit
    }
}

/** How long the user has worked in a tool, pauses left out. */
class SessionTracker {
    private var startedAt = 0L
    private var spent = 0L

    /** The tool's screen is shown: the session runs. */
    fun onToolShown() = start()

    fun start() {
        spent = 0L
        resume()
    }

    fun pause() {
        if (startedAt != 0L) spent += System.currentTimeMillis() - startedAt
        startedAt = 0L
    }

    fun resume() {
        startedAt = System.currentTimeMillis()
    }

    /** The tool closes: its session stops counting. */
    fun finish() = pause()
}

/** Which tool a holder view model serves. */
class HolderToolState(var tool: BeautifyTools? = null)
