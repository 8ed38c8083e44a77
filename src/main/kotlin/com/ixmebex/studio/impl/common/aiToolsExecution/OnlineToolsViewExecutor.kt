package com.ixmebex.studio.impl.common.aiToolsExecution

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixmebex.studio.impl.common.aiToolsExecution.viewModel.OnlineToolExecutionViewModel
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.toolparams.ToolParams
import java.io.IOException
import kotlinx.coroutines.launch

/** Runs [tool] online on the editor's image while [owner] lives, and hands the result to the tool. */
class OnlineToolsViewExecutor(private val tool: BeautifyTools) {
    fun execute(viewModel: OnlineToolExecutionViewModel, shared: BeautifySharedViewModel?, owner: LifecycleOwner, callback: ToolExecutionListener) {
        // With no image, nothing runs and the editor is not marked active.
        val image = shared?.currentBitmap() ?: return
        shared.setActive(true)
        // The run is cancelled with the owner's lifecycle.
        owner.lifecycleScope.launch {
            try {
                // The parameters are read when the run starts, not when it is asked for.
                val result = viewModel.runTool(tool, image, callback.params())
                // Every path, cancellation too, resets the editor's active state. Only IOException
                // reaches the callback; the rest are thrown on after the reset.
                shared.resetState()
                callback.onResult(result)
            } catch (error: IOException) {
                shared.resetState()
                callback.onError(error)
            } catch (error: Throwable) {
                shared.resetState()
                throw error
            }
        }
    }
}

/** What a tool gives the online run, and what it does with the answer. */
interface ToolExecutionListener {
    fun params(): ToolParams

    fun onResult(result: Bitmap)

    fun onError(error: IOException)
}
