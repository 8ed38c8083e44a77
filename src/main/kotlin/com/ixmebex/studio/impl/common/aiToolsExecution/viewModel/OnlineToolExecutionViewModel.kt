package com.ixmebex.studio.impl.common.aiToolsExecution.viewModel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixmebex.studio.impl.common.aiToolsExecution.ToolExecutionListener
import java.io.IOException
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseViewModel
import com.ixmebex.studio.impl.settingsconfig.BeautifyOnlineToolUrlProvider
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.autotool.BeautifyAutoScopeProvider
import garteto.imageresize.ImageResizeRepository
import garteto.onlinetool.OnlineToolExecutorUseCase
import garteto.session.SessionTypeProvider
import garteto.state.ImageState
import garteto.subscription.GetSubscriptionStateUseCase
import garteto.toolparams.ToolParams
import garteto.watermark.WaterMarkRepository
import org.koin.core.component.KoinComponent

/** A tool that sends the image to the online AI tool server: it runs the tool, keeps its result, and tells when the result is premium. */
abstract class OnlineToolExecutionViewModel(
    savedStateHandle: SavedStateHandle,
    private val onlineToolExecutorUseCase: OnlineToolExecutorUseCase,
    waterMarkRepo: WaterMarkRepository,
    private val getUserSubscriptionState: GetSubscriptionStateUseCase,
    private val scopeProvider: BeautifyAutoScopeProvider,
    private val imageResizeRepo: ImageResizeRepository,
    sessionTypeProvider: SessionTypeProvider,
    private val urlProvider: BeautifyOnlineToolUrlProvider,
) : BeautifyBaseViewModel(savedStateHandle), KoinComponent {

    /** The last image that the online tool gave back. */
    val onlineToolResult = OnlineToolResult()

    /** True while the chosen settings need a subscription; null until any are chosen. */
    abstract fun getForceProSubscriptionFlow(): LiveData<Boolean?>

    /**
     * The state is asked anew on each call.
     */
    fun isSubscribed(): Boolean = getUserSubscriptionState.isSubscribed()

    /** Runs [tool] online on [image], made no larger than the server takes, with [params]. */
    suspend fun runTool(tool: BeautifyTools, image: Bitmap, params: ToolParams): Bitmap =
        onlineToolExecutorUseCase.execute(urlProvider.url(tool), imageResizeRepo.resize(image), params)
            .also { onlineToolResult.setResult(ImageState(it, tool.toolName)) }

    /**
     * Only the last request is kept; a new one replaces one not yet run.
     */
    private var request: Pair<BeautifyTools, Bitmap>? = null
    private val _runRequests = MutableLiveData<Unit>()

    /** Each emission asks for a run of the tool on the image last requested. */
    val runRequests: LiveData<Unit> = _runRequests

    fun requestRun(tool: BeautifyTools, image: Bitmap) {
        request = tool to image
        // LiveData gives observers only the latest value, so quick requests may run once.
        _runRequests.value = Unit
    }

    /** Runs the requested tool with [listener]'s parameters, and tells it the result or the error. */
    suspend fun runRequested(listener: ToolExecutionListener) {
        // With no request, nothing runs.
        val (tool, image) = request ?: return
        try {
            // runTool stores the result before the listener hears of it. Errors other than
            // IOException go to the caller.
            listener.onResult(runTool(tool, image, listener.params()))
        } catch (error: IOException) {
            listener.onError(error)
        }
    }

    /**
     * Koin lookups, inject included, resolve from the tool's scope rather than the global one.
     */
    override fun getKoin() = scopeProvider.koin()

    class OnlineToolResult {
        private var result: ImageState? = null

        fun getResult(): ImageState? = result

        fun setResult(state: ImageState) {
            // Each run replaces the last result.
            result = state
        }
    }
}
