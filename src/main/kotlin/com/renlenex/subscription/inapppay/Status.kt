package com.renlenex.subscription.inapppay

/** The state of an in-app purchase, as the store reports it. */
enum class Status {
    PURCHASED,
    PENDING
}
