/*
 * Chooses the notice to host. With EXTRA_ON_HOLD set, it puts in OnHoldFragment and stops.
 * Otherwise it reads the day-check flag, observes the view model's dayType and asks for it.
 * showOnHoldData adds the grace fragment at most once.
 */
package com.renlenex.subscription.grace

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renlenex.studio.R
import garteto.model.ActionButton
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The grace-period notice: it shows when the subscription's renewal failed and days are left to fix the payment,
 * at most once a day unless [EXTRA_DAY_CHECK] is false; otherwise it closes.
 */
class GraceOnHoldActivity : AppCompatActivity() {
    val viewModel: GraceOnHoldViewModel by viewModel()

    @JvmField
    var needsDayCheck = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grace_on_hold)
        if (intent.getBooleanExtra(EXTRA_ON_HOLD, false)) {
            // After a recreation the fragment manager restores the fragment itself, so it is only
            // added on a fresh start.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.graceOnHoldContainer, OnHoldFragment()).commitNow()
            return
        }
        // Defaults to true when the extra is missing. It is read before loadDayType posts its
        // value.
        needsDayCheck = intent.getBooleanExtra(EXTRA_DAY_CHECK, true)
        viewModel.dayType.observe(this, GraceOnHoldDayTypeObserver(this))
        viewModel.loadDayType()
    }

    fun showOnHoldData(onHoldData: Pair<*, *>) {
        // A fragment already in the container means the notice is showing, so later posts leave it
        // as it is.
        if (supportFragmentManager.findFragmentById(R.id.graceOnHoldContainer) != null) return
        // The pair must hold an Int and a List of ActionButton, otherwise the casts throw.
        @Suppress("UNCHECKED_CAST")
        val fragment = GraceOnHoldFragment.newInstance(onHoldData.first as Int, onHoldData.second as List<ActionButton>)
        supportFragmentManager.beginTransaction().replace(R.id.graceOnHoldContainer, fragment).commitNow()
    }

    companion object {
        const val EXTRA_DAY_CHECK = "grace.needs.day.check"
        const val EXTRA_ON_HOLD = "grace.on.hold"
    }
}
