/*
 * Runs online AI tools on an image. The virtual image is converted to a Bitmap inside the session
 * repo and handed, with the tool array, to an executor from the provider. On success the output is
 * resized against the source and written back into the virtual image. A null bitmap yields null,
 * and any non-success result is thrown as NoNetworkException.
 */
package com.ixmebex.studio.impl.styles.core.online

import com.renlenex.effect.common.NoNetworkException
import com.renlenex.picore.x.RXGPUSession
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.aitool.AiToolExecutorProvider
import garteto.aitool.ExecutionSuccess
import garteto.execution.ExecutionOptions
import garteto.executor.ExecutorMode
import garteto.reporting.ErrorReporter
import garteto.resize.ResizeRepo
import garteto.session.SessionRepo
import garteto.tools.ToolInput
import garteto.tools.ToolStrategy

class OnlineToolStrategy(
    private val aiToolExecutorProvider: AiToolExecutorProvider,
    private val sessionRepo: SessionRepo,
    private val resizeRepo: ResizeRepo
) : ToolStrategy<ToolInput.Online> {
    override suspend fun getResult(input: ToolInput.Online): RXVirtualImageARGB8? {
        // Conversion runs through sessionRepo.execute, as does the write-back at the end.
        val imageSource = sessionRepo.execute(null) { input.image.toBitmap() }
        val executor = aiToolExecutorProvider.get()
        if (imageSource == null) return null
        val imageResultOut =
            executor.execute(imageSource, input.tools.toTypedArray(), true, ExecutionOptions(0), ExecutorMode.DEFAULT)

        return when (imageResultOut) {
            is ExecutionSuccess -> {
                reportResult()
                // The output is resized relative to imageSource using a new RXGPUSession created
                // on each call.
                val result = resizeRepo.resize(imageSource, imageResultOut.output, RXGPUSession())
                // The value of withBitmap, run in the session repo, is what the method returns.
                sessionRepo.execute(null) { input.image.withBitmap(result) }

            }

            else -> {
                // Any result that is not ExecutionSuccess ends here, whatever its cause.
                throw NoNetworkException()
            }
        }
    }


    /**
     * Logs a fixed message through ErrorReporter after each successful execution, before resizing.
     */
    private fun reportResult() {
        ErrorReporter.log("GPU session create OnlineToolStrategy getResult", null)
    }
}
