package garteto.bitmapdownload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.android.gms.tasks.Tasks
import garteto.executors.TaskExecutors
import garteto.shop.SwitchableCallable
import java.net.URL
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** A bitmap to download. */
class BitmapDownloadRequest(val url: String)

/** Downloads a request's bitmap. */
class BitmapDownloader {
    /**
     * Blocks on the network. Gives null when the stream does not decode as an image; use closes
     * the stream either way.
     */
    fun download(request: BitmapDownloadRequest): Bitmap? =
        URL(request.url).openStream().use { BitmapFactory.decodeStream(it) }
}

/** Downloads bitmaps in the background, giving up on one that takes longer than [timeoutMillis]. */
class BitmapDownloadTimeLimiter(val handler: BitmapDownloader, private val timeoutMillis: Long) {
    /** Waits for the download, so call it off the main thread; null when it fails or runs out of time. */
    fun download(request: BitmapDownloadRequest): Bitmap? = try {
        // The download runs on TaskExecutors.BACKGROUND, while this thread waits at most
        // timeoutMillis. An InterruptedException is not caught and reaches the caller.
        Tasks.await(Tasks.call(TaskExecutors.BACKGROUND, SwitchableCallable(2, this, request)),
            timeoutMillis, TimeUnit.MILLISECONDS) as Bitmap?
    } catch (e: ExecutionException) {
        // An exception thrown by the download arrives here, wrapped.
        null
    } catch (e: TimeoutException) {
        // The download is not stopped on timeout; it runs on, and its bitmap is dropped.
        null
    }
}
