package garteto.projects

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/** Where the editor keeps its saved projects and their preview images. */
class ProjectResourcesService(private val context: Context) {
    /**
     * Made on every call, so callers can write into it at once.
     */
    fun getTempDirectory(): File = File(context.cacheDir, "projects").apply { mkdirs() }

    /** The preview image [name] of [format]'s file type (the file may not exist yet). */
    fun createPreviewFile(name: String, format: Bitmap.CompressFormat): File {
        // Any other format, WEBP or its lossy and lossless kinds, gets "webp".
        val extension = when (format) {
            Bitmap.CompressFormat.PNG -> "png"
            Bitmap.CompressFormat.JPEG -> "jpg"
            else -> "webp"
        }
        return File(getTempDirectory(), "$name.$extension")
    }
}
