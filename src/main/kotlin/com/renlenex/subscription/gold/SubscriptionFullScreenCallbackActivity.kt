package com.renlenex.subscription.gold

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import com.renlenex.studio.R
import garteto.billing.StandInBilling
import garteto.subscription.OfferScreenCallback

/** A full-screen subscription screen that reports to its caller whether the user is subscribed when it closes. */
open class SubscriptionFullScreenCallbackActivity : AppCompatActivity(), OfferScreenCallback {
    /** The fragment on top of this screen's fragments. */
    val currentFragment: Fragment? get() = supportFragmentManager.fragments.lastOrNull()

    /**
     * Lazy, so it is built on first use; the runtime class's simple name lets each subclass report
     * under its own name.
     */
    val tracking by lazy { ScreenTracking(javaClass.simpleName) }

    /**
     * The caller gets RESULT_OK only when subscribed and RESULT_CANCELED otherwise.
     */
    open fun finishScreen(isSubscribed: Boolean) {
        setResult(if (isSubscribed) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    /** Closes the screen with the user's pro state as the billing answers it (this build has no debug tools that set it). */
    fun setProUserUnderDebugTools() = finishScreen(StandInBilling.isSubscribed())

    /** The offer's content is shown, so the screen's loading indicator goes. */
    override fun onContentReady() {
        // A layout without this progress view makes this do nothing.
        findViewById<ContentLoadingProgressBar?>(R.id.progressView)?.hide()
    }

    /**
     * A successful result is handled like ready content: the loading indicator hides.
     */
    override fun triggerSuccessHandleScreenEvent() = onContentReady()
}
