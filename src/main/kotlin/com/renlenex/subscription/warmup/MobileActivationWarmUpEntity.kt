package com.renlenex.subscription.warmup

/** The mobile-activation warm-up offer: its pages, and how the pager shows them. */
data class MobileActivationWarmUpEntity(
    val id: String?,
    val image: String?,
    val description: String,
    val pages: List<MobileActivationWarmUpPageEntity>,
    val title: String? = null,
    val isTrialOffer: Boolean = false,
    val caption: String? = null,
    val position: String? = null,
    val autoScroll: Boolean = false,
    val backgroundColor: String? = null,
)
