package garteto.continuations

import android.graphics.Bitmap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.renlenex.studio.editor.tool.clone.CloneView
import java.io.File

/** Case 26: writes the clone canvas's copy to its history folder, one file a step; gives the file. */
class CloneHistoryContinuation(private val view: CloneView, private val type: Int) : Continuation<Bitmap, Any?> {
    override fun then(task: Task<Bitmap>): Any? {
        // A failed task throws here from task.result. A null bitmap writes nothing.
        val bitmap = task.result ?: return null
        val dir = File(view.context.cacheDir, "clone_history").apply { mkdirs() }
        // Named by the folder's entry count, e.g. with 0.png to 2.png present the next is 3.png.
        val file = File(dir, "${dir.list()?.size ?: 0}.png")
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
