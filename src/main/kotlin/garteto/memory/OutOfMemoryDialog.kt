/*
 * Shows an alert with a single OK button saying that the picture does not fit in the memory left.
 * Only one can be shown at a time per fragment manager.
 */
package garteto.memory

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.renlenex.studio.R

/** Tells the user that the picture is too big for the memory left. */
class OutOfMemoryDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.out_of_memory).setPositiveButton(android.R.string.ok, null).create()

    companion object {
        const val TAG = "out.of.memory.dialog"

        @JvmStatic
        fun show(activity: Activity?, fragmentManager: FragmentManager) {
            // Returns when there is no activity, when it is finishing, or when a dialog tagged TAG
            // is already shown, so repeated calls never stack dialogs.
            if (activity == null || activity.isFinishing || fragmentManager.findFragmentByTag(TAG) != null) return
            OutOfMemoryDialog().show(fragmentManager, TAG)
        }
    }
}
