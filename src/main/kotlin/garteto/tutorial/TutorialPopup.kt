/*
 * Builds an alert dialog from its arguments' title and flags, and tells its listener once the
 * dialog is dismissed.
 */
package garteto.tutorial

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import garteto.popup.PopupDismissListener

/** A tutorial popup with the title of its arguments; its listener hears when it closes. */
class TutorialPopup : DialogFragment() {
    /**
     * The listener is a plain field, not an argument, so a popup that the system recreates has
     * none until it is set again.
     */
    var listener: PopupDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Without "cancelTouchOutside" the dialog stays cancelable, since the default is true.
        isCancelable = args.getBoolean("cancelTouchOutside", true)
        return AlertDialog.Builder(requireContext()).setTitle(args.getCharSequence("title"))
            .apply { if (args.getBoolean("showCloseButton")) setPositiveButton(android.R.string.ok, null) }.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own dismiss handling.
        listener?.onDismiss()
    }
}
