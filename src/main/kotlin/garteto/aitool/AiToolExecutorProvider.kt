/*
 * Runs a chain of online tools on a bitmap and retries the whole chain on error. execute makes
 * options.retries + 1 attempts; each one starts again from the original image, resized when asked,
 * and passes each tool's output to the next. An empty tools array returns that image. Cancellation
 * is rethrown rather than counted as a failure.
 */
package garteto.aitool

import android.graphics.Bitmap
import kotlin.coroutines.cancellation.CancellationException
import com.renlenex.editor.domain.entity.online.OnlineTool
import garteto.execution.ExecutionOptions
import garteto.executor.ExecutorMode
import garteto.imageresize.ImageResizeRepository
import garteto.onlinetool.OnlineToolExecutorUseCase

sealed class ExecutionResult

class ExecutionSuccess(val output: Bitmap) : ExecutionResult()

class ExecutionFailure(val error: Throwable) : ExecutionResult()

/** Runs online tools in turn on an image, each on the last one's output. */
class AiToolExecutor(private val useCase: OnlineToolExecutorUseCase, private val resizeRepo: ImageResizeRepository) {
    suspend fun execute(image: Bitmap, tools: Array<OnlineTool>, resize: Boolean, options: ExecutionOptions, mode: ExecutorMode): ExecutionResult {
        var error: Throwable? = null
        repeat(options.retries + 1) {
            try {
                var output = if (resize) resizeRepo.resize(image) else image
                for (tool in tools) output = useCase.execute(tool.url, output, tool.params)
                return ExecutionSuccess(output)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error = e
            }
        }
        // When every attempt fails, this holds the last error. With retries below zero, no attempt
        // runs and a bare IllegalStateException is returned.
        return ExecutionFailure(error ?: IllegalStateException())
    }
}

class AiToolExecutorProvider(private val useCase: OnlineToolExecutorUseCase, private val resizeRepo: ImageResizeRepository) {
    fun get() = AiToolExecutor(useCase, resizeRepo)
}
