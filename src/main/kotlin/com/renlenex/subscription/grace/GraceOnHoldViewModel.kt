package com.renlenex.subscription.grace

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.renlenex.base.PABaseViewModel
import com.renlenex.studio.R
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.billing.StandInBilling
import garteto.dispatchers.CoroutineDispatchers
import garteto.events.AnalyticsEvent
import garteto.model.ActionButton
import garteto.subscription.SubscriptionPreferencesUseCase
import java.util.concurrent.TimeUnit

/**
 * The grace-period notice of a subscription whose renewal failed: the days left, the notice's buttons, whether it
 * was shown within the last day, and the package to fix.
 */
class GraceOnHoldViewModel(
    private val context: Context,
    dispatchers: CoroutineDispatchers,
    private val preferences: SubscriptionPreferencesUseCase,
) : PABaseViewModel(dispatchers) {

    /** Days left in the grace period; null when the subscription is not in one. */
    @JvmField
    val dayType = MutableLiveData<Int?>()

    /** The days left and the notice's buttons. */
    @JvmField
    val onHoldData = MutableLiveData<Pair<Int, List<ActionButton>>?>()

    /** Whether the notice was already shown within the last day. */
    @JvmField
    val dayShownState = MutableLiveData<Boolean>()

    /**
     * Set by getCurrentPackageId from the billing.
     */
    @JvmField
    val currentPackageId = MutableLiveData<String?>()

    fun loadDayType() {
        dayType.value = StandInBilling.graceDaysLeft()
    }

    /**
     * Posts the days with two buttons: fix payment first, then not now.
     */
    fun getDayType(dayType: Int) {
        onHoldData.value = dayType to listOf(
            ActionButton(context.getString(R.string.grace_fix_payment), "fix_payment"),
            ActionButton(context.getString(R.string.grace_not_now), ""),
        )
    }

    fun getCurrentPackageId() {
        currentPackageId.value = StandInBilling.currentPackageId()
    }

    /** Posts whether the notice was shown within the last day; when it was not, it counts as shown from now. */
    fun checkLiveDataForDayIsShown() = launch(this) {
        // A missing or unparsable timestamp reads as 0, so the notice counts as not shown.
        val shownAt = preferences.getGraceShownTimestamp().toString().toLongOrNull() ?: 0L
        val now = System.currentTimeMillis()
        // Example: shown 23 hours ago is under one day, so it counts as shown; 25 hours ago is
        // not.
        val shown = now - shownAt < TimeUnit.DAYS.toMillis(1)
        // The time is stored only when the notice was not shown, so the day counts from that
        // showing and not from each check.
        if (!shown) preferences.setGraceShownTimestamp(now.toString())
        dayShownState.value = shown
    }

    fun trackAction(action: String) {
        AnalyticUtils.getInstance().track(
            AnalyticsEvent("grace_period_action", mapOf("action" to action, "days_left" to dayType.value))
        )
    }
}
