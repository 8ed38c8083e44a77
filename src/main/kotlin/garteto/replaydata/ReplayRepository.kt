package garteto.replaydata

import android.content.Context
import java.io.File
import java.lang.ref.WeakReference

/** What a replay is asked for: the item whose edit history it plays, and a context for its files. */
class ReplayRequest {
    class Params(val itemId: Long, val context: WeakReference<Context>?)
}

/** The edit histories that the app keeps of items: `replay/<id>.json` in its files. */
class ReplayRepository {
    /** The stored history of [params]' item, or null when there is none (or no context any more). */
    fun load(params: ReplayRequest.Params): String? {
        // Weak, so the load returns null once the context is gone rather than keeping it alive.
        val context = params.context?.get() ?: return null
        val file = File(context.filesDir, "replay/" + params.itemId + ".json")
        // A missing file or a directory at that path gives null.
        return if (file.isFile) file.readText() else null
    }
}
