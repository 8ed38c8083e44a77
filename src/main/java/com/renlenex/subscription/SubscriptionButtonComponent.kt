/*
 * Abstract base fragment for subscription screens that turns a tap on a plan button into a tracked
 * purchase request. Subclasses build their buttons in setupButtons and pass the tapped TextView,
 * whose tag holds the plan id, to onPlanSelected. That call reads the trial flag and screen
 * params, logs the selection through the analytics view model, then hands a Bundle to the purchase
 * view model. A selectionHandled flag blocks repeat taps until onResume clears it.
 */
package com.renlenex.subscription

import android.os.Bundle
import android.widget.TextView
import com.renlenex.subscription.config.PlanReplacementMode
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import garteto.analytics.ScreenParamsExtras
import garteto.basefragment.MediaBaseFragment
import garteto.subscription.ButtonTextConfig
import garteto.subscription.ScreenExtra
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal abstract class SubscriptionButtonComponent : MediaBaseFragment() {

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and shared with its other fragments.
     */
    val analyticsViewModel: SubscriptionAnalyticsViewModel by sharedViewModel()

    val purchaseViewModel: PurchaseViewModel by sharedViewModel()
    /**
     * Sent to analytics with each plan selection; it starts at 1.
     */
    protected var sourceId: Int = 1

    protected var screenParams: TransformableScreenParams? = null
    protected val pendingExtras = HashMap<String, ScreenExtra>()

    /**
     * Starts true, so purchases report no free trial unless a subclass or isTrialOff sets it to
     * false.
     */
    protected var freeTrialDisabled = true

    /** [freeTrialDisabled] under the name that the toggled offers use. */
    var isTrialOff: Boolean
        get() = freeTrialDisabled
        set(value) {
            freeTrialDisabled = value
        }

    /** [screenParams] under the name that the toggled offers use. */
    var transformableParams: TransformableScreenParams?
        get() = screenParams
        set(value) {
            screenParams = value
        }

    var shouldTriggerCustomPageOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate()
    }

    /** Set-up that needs no saved state. */
    open fun onCreate() {}

    protected var continueButton: ContinueButton? = null

    /**
     * Subclasses create and wire their buttons here; nothing in this class calls it.
     */
    abstract fun setupButtons()
    protected var paused = false
    protected var selectionHandled = false
    protected var resumedOnce = false

    fun onPlanSelected(replacementMode: PlanReplacementMode, view: TextView) {
        // Only the first selection counts until the screen is resumed again
        if (selectionHandled) return
        selectionHandled = true
        // An empty tag sends nothing but still uses up the selection until the next onResume.
        if (view.tag.toString().isNotEmpty()) {
            val extras = Bundle()
            extras.putString("id", view.tag.toString())
            screenParams?.let { ScreenParamsExtras.putScreenParams(extras, it) }
            analyticsViewModel.trackPlanSelected(sourceId, view.tag.toString(), null)
            // Analytics is tracked even with no activity attached, but the purchase needs one; for
            // example, freeTrialDisabled false gives free_trial_selected true.
            activity?.let {
                extras.putBoolean("free_trial_selected", freeTrialDisabled.not())
                extras.putString("plan_replacement_mode", replacementMode.name)
                purchaseViewModel.purchase(it, extras)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing both flags lets the next tap start a purchase once the fragment is back in the
        // foreground.
        selectionHandled = false
        resumedOnce = false
    }

    companion object {
        // Takes the configured text only when it is not blank
        @JvmStatic
        fun applyTextOverride(config: TextConfig?, current: ButtonTextConfig): ButtonTextConfig {
            if (config == null) return current
            if (config.text.isNullOrBlank()) return current
            return current.copy(text = config)
        }
    }

}
