package com.renlenex.subscription.warmup

/** What the warm-up pager is told to do: go to the next page, or jump to the last one (the offer). */
interface WarmUpEvent {
    object Advance : WarmUpEvent
    object Reset : WarmUpEvent

    /** The advanced warm-up's names of the same moves. */
    companion object {
        /**
         * These are aliases, not new objects: ScrollToNext is Advance itself, and ScrollToLast is
         * Reset.
         */
        val ScrollToNext = Advance
        val ScrollToLast = Reset
    }
}
