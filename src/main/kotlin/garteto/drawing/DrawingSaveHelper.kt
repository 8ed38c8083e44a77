package garteto.drawing

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.renlenex.studio.R

/** The drawing's save dialog: keep drawing, or leave without the drawing. */
object DrawingSaveHelper {
    fun showSaveDialog(activity: Activity, failed: Boolean) {
        // failed only changes the message; keep just closes the dialog, and discard finishes the
        // activity.
        AlertDialog.Builder(activity)
            .setMessage(if (failed) R.string.drawing_save_failed else R.string.drawing_save_question)
            .setPositiveButton(R.string.drawing_keep, null)
            .setNegativeButton(R.string.drawing_discard) { _, _ -> activity.finish() }
            .show()
    }
}
