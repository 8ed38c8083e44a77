package com.ixmebex.studio.impl.common.presentation.lifecycle

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixmebex.studio.impl.analytics.AnalyticsBaseParams
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.ads.openOfferScreen
import android.app.Dialog
import com.renlenex.studio.R
import garteto.subscription.GetSubscriptionStateUseCase

/**
 * The gate of a premium tool on [fragment]: a free user sees the badge (R.id.beautify_premium_badge) and, on Apply, the
 * upgrade; back from the subscription screen, a subscriber's tool is unlocked and applied, anyone else leaves it.
 * Where [checkSubscription] asks, anyone but a subscriber is blocked and shown that the tool is premium; closing that
 * leaves the tool ([onDismissed]).
 */
class PremiumToolHandlerComponent(
    private val fragment: Fragment?,
    val tool: BeautifyTools,
    val source: String,
    val touchPoint: String,
    private val analyticsParams: () -> AnalyticsBaseParams?,
    private val premiumManager: GetSubscriptionStateUseCase,
    private val onBlock: () -> Unit = {},
) {
    /** A gate with no screen of its own: anyone but a subscriber is blocked ([onBlock]) and told that the tool is premium. */
    constructor(tool: BeautifyTools, source: String, touchPoint: String, onBlock: () -> Unit, premiumManager: GetSubscriptionStateUseCase) :
        this(null, tool, source, touchPoint, { null }, premiumManager, onBlock)

    var onOpen: (() -> Unit)? = null
    var onDismissed: (() -> Unit)? = null
    private var premiumView: Dialog? = null

    var onSubscriptionSuccess: (() -> Unit)? = null
    var onToolUnlocked: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    // True from openSubscription until the next resume.
    private var subscribing = false
    // Upgrade's continuation from openPremiumDialog. Set, it runs instead of
    // onSubscriptionSuccess, once.
    private var afterSubscription: (() -> Unit)? = null

    init {
        // Without a fragment there is no lifecycle, so the badge and the return from the
        // subscription screen are never handled.
        fragment?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = onScreenShown()
        })
    }

    /** Whether the tool is closed to this user. */
    fun isLocked(): Boolean = !premiumManager.isSubscribed()

    // Runs on every resume. The badge is refreshed each time from the current subscription state.
    private fun onScreenShown() {
        fragment?.view?.findViewById<View>(R.id.beautify_premium_badge)?.run {
            isVisible = isLocked()
            setOnClickListener { (fragment as? BeautifyBaseFragment)?.onSubscriptionClicked() }
        }
        // Only the first resume after openSubscription settles the outcome. The flag is cleared
        // first so a later resume doesn't repeat it.
        if (!subscribing) return
        subscribing = false
        if (isLocked()) {
            onDismiss?.invoke()
        } else {
            onToolUnlocked?.invoke()
            (afterSubscription ?: onSubscriptionSuccess)?.invoke()
        }
        // Cleared on both outcomes, so a later subscription started elsewhere falls back to
        // onSubscriptionSuccess.
        afterSubscription = null
    }

    /** Tells that the tool is premium: Upgrade opens the subscription, after which [onSubscribed] runs; Cancel runs [onCancel]. */
    fun openPremiumDialog(activity: Activity, source: String, onSubscribed: () -> Unit, onCancel: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.beautify_premium_tool_title)
            .setPositiveButton(R.string.beautify_upgrade) { _, _ ->
                openSubscription(activity, source)
                // Set in the same click handler that opens the offer screen, before the resume
                // that follows the user's return.
                afterSubscription = onSubscribed
            }
            .setNegativeButton(R.string.beautify_cancel) { _, _ -> onCancel() }
            .show()
    }

    fun openSubscription(activity: Activity, source: String) {
        // Set before the offer screen opens, so the resume on return is recognised.
        subscribing = true
        // The analytics params, when given, are tagged with this source.
        analyticsParams()?.source = source
        openOfferScreen(activity, null)
    }

    /** Runs [onGranted] when the user is subscribed; else blocks the tool and shows the premium notice, whose Upgrade opens the subscription. */
    fun checkSubscription(activity: Activity, editorSid: String, onGranted: () -> Unit) {
        if (premiumManager.isSubscribed()) {
            onGranted()
            return
        }
        // The tool is blocked before the notice is built.
        onBlock()
        // Not cancelable: the user leaves only through Close or Upgrade.
        premiumView = AlertDialog.Builder(activity)
            .setTitle(R.string.beautify_premium_tool)
            .setPositiveButton(R.string.beautify_close) { _, _ -> onDismissed?.invoke() }
            .setNeutralButton(R.string.beautify_upgrade) { _, _ -> openSubscription(activity, source) }
            .setCancelable(false)
            .show()
        // Runs after show(), when the notice is already up.
        onOpen?.invoke()
    }

    fun setPremiumViewVisible(visible: Boolean) {
        // Only hiding acts. Passing true does nothing and doesn't bring the notice back.
        if (!visible) premiumView?.dismiss()
    }
}
