package garteto.inputdialog

import androidx.fragment.app.DialogFragment

/** A dialog with a text field; its confirm goes to [listener] and closes it. [readsInput]: the field's text is read on confirm. */
class InputDialogFragment : DialogFragment() {
    /**
     * A fun interface, so a Kotlin lambda can be passed as the listener.
     */
    fun interface Listener {
        fun onConfirm()
    }

    var listener: Listener? = null
    var readsInput = false
}
