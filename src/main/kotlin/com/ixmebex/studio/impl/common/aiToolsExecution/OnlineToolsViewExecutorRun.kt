package com.ixmebex.studio.impl.common.aiToolsExecution

import androidx.lifecycle.LifecycleOwner
import com.ixmebex.studio.impl.common.aiToolsExecution.viewModel.OnlineToolExecutionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** One run of the online tool that [viewModel] was asked for, told to [listener], while [owner] lives. */
class `OnlineToolsViewExecutor$initObserver$6$1`(
    private val owner: LifecycleOwner,
    private val viewModel: OnlineToolExecutionViewModel,
    private val listener: ToolExecutionListener,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Does nothing when no run was requested. Errors other than IOException pass out of the
     * coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runRequested(listener)
}
