package com.renlenex.imagebrowser

/** A page of the image browser: where it was opened from and whether it is still open. */
data class BrowserPagingData(val source: String?, val state: State) {
    /**
     * OPEN while the page is shown, CLOSED once it has been closed.
     */
    enum class State { OPEN, CLOSED }
}
