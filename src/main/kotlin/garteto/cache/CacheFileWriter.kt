package garteto.cache

import android.content.Context
import java.io.File
import java.util.concurrent.Callable

/** Writes [text] to the app's file [name]; gives the file. */
class CacheFileWriter(private val context: Context, private val name: String, private val text: String) : Callable<File> {
    /**
     * writeText writes UTF-8 and replaces any earlier content of a file with the same name.
     */
    override fun call(): File = File(context.filesDir, name).apply { writeText(text) }
}
