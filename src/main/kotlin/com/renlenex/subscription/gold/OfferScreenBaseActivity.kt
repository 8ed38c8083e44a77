package com.renlenex.subscription.gold

import android.os.Bundle
import androidx.activity.addCallback
import com.renlenex.studio.R
import garteto.billing.StandInBilling
import garteto.offer.OfferScreenState
import garteto.offerscreen.SubscriptionFlowHandler
import org.koin.core.component.KoinComponent

/**
 * An offer screen: its params from the intent, its content over a dimmed background, and the back press, which
 * goes through the subscription flow before the screen closes.
 */
abstract class OfferScreenBaseActivity : SubscriptionFullScreenCallbackActivity(), KoinComponent {
    /**
     * Built on first use, not when the activity is created.
     */
    val subscriptionFlowHandler by lazy { InjectSubscriptionFlowHandler(this, null, null).invoke() as SubscriptionFlowHandler }

    abstract var screenState: OfferScreenState

    /**
     * Read from the intent on every access. It is null when the extra is missing or of another
     * type.
     */
    val transformableParams: TransformableScreenParams?
        get() = intent.getSerializableExtra("extra.subscription.transformable.params") as? TransformableScreenParams

    val transformableScreenParams: TransformableScreenParams? get() = transformableParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_screen_base)
        // While this callback is enabled, it takes the back press in place of the default finish.
        // Here only the back-press analytics run.
        onBackPressedDispatcher.addCallback(this) {
            showBackPressedAnalytics(transformableParams?.subscriptionAnalyticsParam?.sourceSid.orEmpty())
        }
    }

    /** Closes the screen, telling the caller whether the user is subscribed. */
    fun closeScreen() = finishScreen(StandInBilling.isSubscribed())
}
