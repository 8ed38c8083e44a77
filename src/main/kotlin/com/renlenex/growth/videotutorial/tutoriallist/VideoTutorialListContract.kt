package com.renlenex.growth.videotutorial.tutoriallist

/** The video tutorial list's events. */
object VideoTutorialListContract {
    /**
     * Sealed, so a when over the events must handle each case.
     */
    sealed class Event {
        /** The retry button of the error state, with whether the device is online. */
        data class RetryClick(val isConnected: Boolean) : Event()
    }
}
