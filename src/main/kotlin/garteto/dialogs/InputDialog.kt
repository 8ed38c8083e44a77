package garteto.dialogs

/** A dialog that asks for a text. */
class InputDialog {
    /** Told of the text entered. */
    fun interface ResultListener {
        /**
         * p0 is the entered text, typed as a non-null String.
         */
        fun onResult(p0: String)
    }
}
