package garteto.shareactions

import garteto.shareevents.ShareEvents

/** Takes the share sheet's events. */
fun interface ShareCallback {
    /**
     * One call per event; ShowMore and Download carry no item.
     */
    fun invoke(event: ShareEvents)
}
