package com.renlenex.subscription.gold

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** A full-screen subscription screen that reports to its caller whether the user is subscribed when it closes. */
open class SubscriptionFullScreenCallbackActivity : AppCompatActivity() {
    /** The fragment on top of this screen's fragments. */
    val currentFragment: Fragment? get() = supportFragmentManager.fragments.lastOrNull()

    open fun finishScreen(isSubscribed: Boolean) {
        setResult(if (isSubscribed) RESULT_OK else RESULT_CANCELED)
        finish()
    }
}
