package com.renlenex.subscription.warmup

/** What the warm-up pager is told to do: go to the next page, or jump to the last one (the offer). */
interface WarmUpEvent {
    object Advance : WarmUpEvent
    object Reset : WarmUpEvent
}
