package com.renlenex.subscription.limitation

/** What the device-limit screen tells its host; CANCEL_NOT_FOUND: the subscription's order is unknown to the server. */
data class BottomSheetMessage(val action: Action) {
    /**
     * The only action; it is posted when the linked-devices request answers 404.
     */
    enum class Action { CANCEL_NOT_FOUND }
}
