package garteto.dialog

import androidx.fragment.app.DialogFragment

/** A dialog of actions; the picked action's name goes to an [OnActionListener]. */
class ActionDialog : DialogFragment() {
    fun interface OnActionListener {
        /**
         * value is the picked action's name, as a non-null string.
         */
        fun handleString(value: String)
    }
}
