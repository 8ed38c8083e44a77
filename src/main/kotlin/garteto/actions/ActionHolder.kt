package garteto.actions

/** An action and who runs it. */
class ActionHolder(val action: Any?, val callback: Callback) {
    fun interface Callback {
        /**
         * Receives the holder's action, which may be null.
         */
        fun onAction(action: Any?)
    }
}
