package com.renlenex.subscription.gold

import androidx.appcompat.app.AppCompatActivity

/** A full-screen subscription screen that reports to its caller whether the user is subscribed when it closes. */
open class SubscriptionFullScreenCallbackActivity : AppCompatActivity() {
    open fun finishScreen(isSubscribed: Boolean) {
        setResult(if (isSubscribed) RESULT_OK else RESULT_CANCELED)
        finish()
    }
}
