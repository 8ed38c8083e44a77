package com.renlenex.studio.editor.tool.drawing

import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.CancellationTokenSource
import com.renlenex.draw.DrawingStamp

/** The drawing tool: it saves stamps made from the drawing, with a progress shown meanwhile. */
class DrawingFragment : Fragment() {
    /** A stamp being saved to [paths] under [stampKey]; cancelled through [cancellationSource]. */
    class StampSaveTask(
        val fragment: DrawingFragment,
        val stamp: DrawingStamp,
        val paths: List<String>,
        val stampKey: String,
        val cancellationSource: CancellationTokenSource?,
    )

    /** The stamps saved, by their key, and the ones that failed. */
    val savedStamps = LinkedHashMap<String, List<String>>()
    /**
     * Ids of failed saves in arrival order; a repeated failure is listed again.
     */
    val failedStamps = ArrayList<String>()
    var isProgressShown = false
        private set

    fun showProgress() {
        isProgressShown = true
    }

    fun hideProgress() {
        isProgressShown = false
    }

    /** A stamp's save ended ([failed] or not); [kind] and [extra] tell the caller's step. */
    fun onStampSaved(kind: Int, stamp: DrawingStamp, extra: Any?, paths: List<String>, stampKey: String, id: String, failed: Boolean) {
        // A failure records only its id; a success stores the paths under its key, replacing any
        // earlier paths for that key.
        if (failed) failedStamps.add(id) else savedStamps[stampKey] = paths
    }
}
