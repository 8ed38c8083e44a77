package garteto.popup

/** A popup over a screen. */
class PopupController {
    /** How the popup was closed. */
    enum class DismissEvent { BACK, OUTSIDE_TAP, BUTTON }

    /** Told when the popup is shown, closed or hidden. */
    interface DismissListener {
        fun onShown()
        /**
         * event tells whether back, an outside tap or a button closed it.
         */
        fun onDismiss(event: DismissEvent)
        fun onHidden()
    }
}
