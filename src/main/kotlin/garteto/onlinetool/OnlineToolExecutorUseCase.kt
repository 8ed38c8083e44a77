package garteto.onlinetool

import android.graphics.Bitmap
import garteto.toolparams.ToolParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends an image with a tool's parameters to the online AI tool server and gives back the processed image. */
class OnlineToolExecutorUseCase(private val server: OnlineToolServer) {
    /**
     * The server call runs on the IO dispatcher, so callers may suspend from the main thread.
     */
    suspend fun execute(url: String, image: Bitmap, params: ToolParams): Bitmap =
        withContext(Dispatchers.IO) { server.process(url, image, params.params) }
}
