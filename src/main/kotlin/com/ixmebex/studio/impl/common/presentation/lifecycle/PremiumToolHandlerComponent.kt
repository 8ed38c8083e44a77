package com.ixmebex.studio.impl.common.presentation.lifecycle

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import com.ixmebex.studio.settings.entity.BeautifyTools
import com.renlenex.studio.R
import garteto.subscription.GetSubscriptionStateUseCase

/**
 * The gate of a premium tool: a subscriber gets the tool, anyone else is blocked ([onBlock]) and shown that the tool
 * is premium; closing that leaves the tool ([onDismissed]).
 */
class PremiumToolHandlerComponent(
    val tool: BeautifyTools,
    val source: String,
    val touchPoint: String,
    private val onBlock: () -> Unit,
    private val premiumManager: GetSubscriptionStateUseCase,
) {
    var onOpen: (() -> Unit)? = null
    var onDismissed: (() -> Unit)? = null
    private var premiumView: Dialog? = null

    /** Runs [onGranted] when the user is subscribed; else blocks the tool and shows the premium notice. */
    fun checkSubscription(activity: Activity, editorSid: String, onGranted: () -> Unit) {
        if (premiumManager.isSubscribed()) {
            onGranted()
            return
        }
        onBlock()
        premiumView = AlertDialog.Builder(activity)
            .setTitle(R.string.beautify_premium_tool)
            .setPositiveButton(R.string.beautify_close) { _, _ -> onDismissed?.invoke() }
            .setCancelable(false)
            .show()
        onOpen?.invoke()
    }

    fun setPremiumViewVisible(visible: Boolean) {
        if (!visible) premiumView?.dismiss()
    }
}
