/*
 * Hosts the half-screen subscription offer. onCreate picks the first fragment: the thank-you
 * fragment when thankYouPopupId is "TRIAL_END", otherwise the offer fragment. Each is passed to
 * ShowFragmentTask on a Timer after 100 ms. It then observes viewModel.liveData for later
 * fragments and secondLiveData for results, which open the entry-point dialog and store a uri/path
 * pair in screenState. Launcher builds the start intent, and window detach clears
 * ProjectHistoryToCloudManager and reports the popup as dismissed.
 */
package com.renlenex.subscription.transformable

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.renlenex.studio.utils.PopupsSynchronizationManager
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import garteto.history.ProjectHistoryToCloudManager
import garteto.offer.OfferScreenState
import garteto.offer.ShowFragmentTask
import garteto.offer.TouchListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Timer

class SubscriptionOfferHalfScreenActivity: OfferScreenBaseActivity() {
    private val viewModel: SubscriptionHalfOfferScreenViewModel by viewModel()
    override var screenState: OfferScreenState = OfferScreenState(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dim background is set only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            findViewById<ConstraintLayout>(R.id.fragmentContainer)
                .setBackgroundResource(R.color.shadow_dim)
        }
        val transformableParams = transformableParams
        var fragment: Fragment? = null


        // The constant is on the left, so a null params object or null popup id simply compares
        // false and falls to the offer fragment.
        if ("TRIAL_END" == transformableParams?.thankYouPopupId) {
            val switcheState =
                intent.getBooleanExtra("trial_reminder_toggle_state",
                    false)
            fragment = transformableParams?.let {
                SubscriptionHalfScreenThankYouFragment.newInstance(it, switcheState)
            }
            if (fragment != null) {
                // Each call creates a new Timer whose task runs on that timer's own thread after
                // 100 ms.
                Timer().schedule(ShowFragmentTask(this,fragment), 100)
            }

        } else {
            val openedFromPerfectDiscountScreen =
                intent.getBooleanExtra("is_open_from_perfect_discount_screen",
                    false)
            // With null params no fragment is created or scheduled on this path.
            transformableParams?.let {
                SubscriptionOfferHalfScreenFragment.newInstance(it, openedFromPerfectDiscountScreen)
                    .also { fragment ->
                        Timer().schedule(ShowFragmentTask(this, fragment), 100)
                    }
            }
        }
        findViewById<ConstraintLayout>(R.id.rootLayout).setOnTouchListener(
            TouchListener(
                this,
                TOUCH_FLAG_NONE
            )
        )



        // Every emission schedules another fragment with the same 100 ms delay.
        viewModel.liveData.observe(this) { fragment ->
            Timer().schedule(ShowFragmentTask(this, fragment), 100)
        }
        viewModel.secondLiveData.observe(this) { result ->
            val uri = result.getOrNull(0)?.data
            val path = result.getOrNull(1)?.data
            SubscriptionHalfScreenEntryPointDialog().show(
                supportFragmentManager,
                SubscriptionHalfScreenEntryPointDialog.TAG
            )
            screenState.saveItem(Pair(uri, path))


        }

    }




    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This cleanup is tied to the window detaching, not to onDestroy.
        ProjectHistoryToCloudManager.clear()
        PopupsSynchronizationManager.onPopupDismissed(PopupsSynchronizationManager.PopupType.SUBSCRIPTION_FULL_SCREEN)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onStart() {
        // The exit animation is set before super.onStart runs.
        overridePendingTransition(0, R.anim.alpha_out_animation)
        super.onStart()
    }

    object Launcher {
        fun start(
            activity: Activity,
            transformableScreenParams: TransformableScreenParams,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(activity, SubscriptionOfferHalfScreenActivity::class.java)
            // The caller's extras are copied first, so the params extra written next replaces any
            // caller extra with the same key.
            activity.intent.extras?.let {
                intent.putExtras(it)
            }
            intent.putExtra(
                "extra.subscription.transformable.params",
                transformableScreenParams
            )

            // With a launcher the result comes back to that launcher's callback; otherwise the
            // activity is started without a result.
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * Passed as the flag argument to TouchListener on the root layout.
         */
        const val TOUCH_FLAG_NONE: Int = 0
    }
}
