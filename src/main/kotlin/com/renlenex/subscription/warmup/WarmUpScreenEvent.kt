package com.renlenex.subscription.warmup

/** An event that a warm-up page posts to its screen. */
interface WarmUpScreenEvent
