package garteto.editorflow

import android.content.Context
import android.os.Bundle
import com.renlenex.editor.base.ToolType
import com.renlenex.studio.editor.core.CacheableBitmap
import java.io.File

/** A request to open an editor tool on an image. */
class EditorRequest(val toolType: ToolType, val image: CacheableBitmap) {
    var editorData: Any? = null
    var arguments: Bundle? = null
    /**
     * Opens with animation unless a caller turns it off.
     */
    var animated = true
}

/** The editor screen, which opens its tools. */
fun interface EditorHost {
    fun openTool(request: EditorRequest)
}

object ToolDirectory {
    /**
     * Null until init; until then the folders fall under the JVM temp dir.
     */
    var root: File? = null

    /** Where [tool] keeps its cached images: a folder of the app's cache named after it. */
    fun cacheDir(tool: ToolType): File = File(root ?: File(System.getProperty("java.io.tmpdir")), tool.name.lowercase()).apply { mkdirs() }

    fun init(context: Context) {
        // Call before cacheDir or getPath so the folders land in the app's cache.
        root = context.cacheDir
    }

    /** Where the tools keep the files that belong to none of them alone. */
    fun getPath(): File = File(root ?: File(System.getProperty("java.io.tmpdir")), "tools").apply { mkdirs() }
}
