/*
 * Hosts the subscription onboarding flows and chooses which fragment to show from the launching
 * intent's action. onCreate first sets up the window: it hides the navigation bar, and on large or
 * extra-large screens it gives the window a fixed size. It then reads the onboarding params from
 * the intent and closes itself if they are absent. It finishes whenever the view model emits an
 * activity event. On a fresh start only, it makes sure a session id exists and adds one fragment
 * to R.id.container. Every fragment gets the same params under the "onboarding.params" key.
 */
package com.renlenex.subscription.onboarding

import android.content.res.Configuration
import android.os.Bundle
import com.renlenex.extensions.android.observeWithLifecycle
import com.renlenex.payment.impl.subscription.onboarding.SubscriptionOnBoardingViewModel
import com.renlenex.studio.utils.PopupsSynchronizationManager
import com.renlenex.subscription.gold.SubscriptionFullScreenCallbackActivity
import com.renlenex.subscription.specialthankyou.SpecialThankYouFragment
import garteto.subscription.SubscriptionSession
import garteto.ui.HideNavigationBarHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionOnBoardingActivity : SubscriptionFullScreenCallbackActivity() {

    private val viewModel: SubscriptionOnBoardingViewModel by viewModel()

    var isTablet: Boolean = false
    lateinit var params: SubscriptionOnBoardingParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HideNavigationBarHelper.setup(this, false)
        setContentView(R.layout.activity_subscription_on_boarding)
        // Large and extra-large screens are treated as tablets
        isTablet = resources.configuration.screenLayout and
            // Infix and binds tighter than ==, so each side is (screenLayout and MASK) == SIZE; a
            // layout whose size bits equal LARGE (3) counts as a tablet, while NORMAL (2) does
            // not.
            Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE ||
            resources.configuration.screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE

        setTheme(R.style.Theme_Subscription_Transparent)

        // Tablets get a fixed window of the dp420 by dp600 dimensions with a tablet background;
        // phones keep the default window.
        if (isTablet) {
            val params = window.attributes
            params.width = resources.getDimension(R.dimen.dp420).toInt()
            params.height = resources.getDimension(R.dimen.dp600).toInt()

            window.attributes = params
            window.setBackgroundDrawableResource(R.drawable.shape_fullscreen_background_tablet)
        }

        // as? yields null for a missing or wrongly typed extra, so the activity finishes and
        // returns before params is used.
        this.params = intent?.getSerializableExtra("onboarding.params") as? SubscriptionOnBoardingParams ?: run {
            finish()
            return
        }
        // The tablet flag is written into params before the params are handed to any fragment.
        params.isTablet = isTablet

        // Any emission closes the activity, whatever its value.
        viewModel.activityEvent.observeWithLifecycle(this) { finish() }

        // On recreation the FragmentManager restores the fragments, so this skips adding them
        // again, choosing a new session id and tracking.
        if (savedInstanceState != null) {
            return
        }

        // A blank onSid in params is filled from the session: an existing non-blank
        // SubscriptionSession.onSid is kept, otherwise sidProvider supplies a new one, and params
        // then copies the session value.
        if (params.onSid.isBlank()) {
            SubscriptionSession.onSid =
                takeIf {
                    SubscriptionSession.onSid.isBlank()
                }?.let { viewModel.sidProvider.newSid() } ?: run { SubscriptionSession.onSid }
            params.onSid = SubscriptionSession.onSid
        }

        // A null intent adds no fragment.
        intent?.let {
            when (it.action) {
                "action.congrats" -> {
                    // Only the congrats action notifies the view model before the alert is shown;
                    // the thank-you action shows the same alert without it.
                    viewModel.onCongratsAction()
                    showAlertFragment()
                }
                "action.thank.you" -> {
                    showAlertFragment()
                }
                "action.special.thank.you" -> {
                    SpecialThankYouFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("onboarding.params", params)
                        }
                    }.let {
                        supportFragmentManager.beginTransaction().add(R.id.container, it).commit()
                    }
                }
                "action.cards" -> {
                    showOnBoardingFragment()
                }
                else -> {
                    showOnBoardingFragment()
                }
            }
        }
    }

    /**
     * Adds rather than replaces, so params must already be set; calling this before onCreate
     * assigns it throws.
     */
    fun showAlertFragment() {
        SubscriptionAlertFragment().apply {
            arguments = Bundle().apply {
                putSerializable("onboarding.params", params)
            }
        }.let {
            supportFragmentManager.beginTransaction().add(R.id.container, it).commit()
        }
    }

    fun showOnBoardingFragment() {
        SubscriptionOnBoardingFragment().apply {
            arguments = Bundle().apply {
                putSerializable("onboarding.params", params)
            }
        }.let {
            supportFragmentManager.beginTransaction().add(R.id.container, it).commit()
        }
        // Only the onboarding fragment path reports a shown event and registers the full-screen
        // popup with PopupsSynchronizationManager.
        tracking.onShown()
        PopupsSynchronizationManager.onPopupShown(PopupsSynchronizationManager.PopupType.SUBSCRIPTION_FULL_SCREEN)
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
