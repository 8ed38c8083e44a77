package garteto.callout

/** A callout over an item in the editor. */
class CalloutView {
    /** Told of a tap on the callout. */
    interface Listener {
        /**
         * Takes no arguments, so a listener must know which callout it was set on.
         */
        fun onCalloutClick()
    }
}
