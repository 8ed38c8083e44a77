package garteto.download

import garteto.result.DownloadResult
import garteto.result.OperationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/** Downloads a file from a URL to a path, telling [onProgress] how far it got (0..1). */
class FileDownloadUseCase(private val client: OkHttpClient) {

    suspend operator fun invoke(url: String, path: String, tag: String, onProgress: (Float) -> Unit): DownloadResult =
        withContext(Dispatchers.IO) {
            // Any throw, cancellation included, turns into a Failure carrying its message, which
            // may be null.
            runCatching {
                // A file URL (what the app's stand-in servers keep) is read where it lies.
                if (url.startsWith("file:")) return@runCatching File(java.net.URI(url)).copyTo(File(path), true).let { DownloadResult.Success(path) }
                client.newCall(Request.Builder().url(url).tag(tag).build()).execute().use { response ->
                    val body = response.body
                    // A non-2xx code or an absent body fails before path is opened.
                    if (!response.isSuccessful || body == null) return@runCatching DownloadResult.Failure("HTTP ${response.code}")
                    // OkHttp gives -1 for an unknown length, and progress is then never reported.
                    val total = body.contentLength()
                    var done = 0L
                    File(path).outputStream().use { out ->
                        body.byteStream().use { input ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer).takeIf { it >= 0 } ?: break
                                out.write(buffer, 0, read)
                                done += read
                                // Runs on the IO thread, once per read. Example: 4096 of 16384
                                // bytes gives 0.25.
                                if (total > 0) onProgress(done.toFloat() / total)
                            }
                        }
                    }
                    DownloadResult.Success(path)
                }
            }.getOrElse { DownloadResult.Failure(it.message) }
        }

    /** The same download by named arguments: the file, or the failure (a part written before it is dropped). */
    suspend fun download(fileUrl: String, downloadFile: File, logTag: String, onProgress: (Float) -> Unit): OperationResult<File> =
        when (val result = invoke(fileUrl, downloadFile.path, logTag, onProgress)) {
            is DownloadResult.Success -> OperationResult.Success(downloadFile)
            is DownloadResult.Failure -> OperationResult.FailureResult(IOException(result.reason)).also { downloadFile.delete() }
        }
}
