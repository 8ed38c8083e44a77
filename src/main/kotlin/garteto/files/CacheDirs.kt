package garteto.files

import android.content.Context
import java.io.File

/** The app's cache folders. */
object CacheDirs {
    /** Where a GIF's frames are kept while it is made. */
    fun gifCacheDir(context: Context): String = File(context.cacheDir, "gif").apply { mkdirs() }.path
}
