package com.renlenex.subscription.grace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.renlenex.studio.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The on-hold notice: the subscription's renewal failed; its button shows the package on hold and its days. */
class OnHoldFragment : Fragment() {
    @JvmField
    val viewModelLazy: Lazy<GraceOnHoldViewModel> = activityViewModel()

    var holdTV: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_on_hold, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holdTV = view.findViewById(R.id.onHoldText)
        // Loads the days here so that buildHoldDays can read them.
        viewModelLazy.value.loadDayType()
        view.findViewById<View>(R.id.onHoldButton).setOnClickListener(OnHoldClickListener(this))
    }

    override fun onDestroyView() {
        holdTV = null
        super.onDestroyView()
    }

    /** The text for the package [packageId] on hold, with the days left to fix its payment. */
    fun buildHoldDays(packageId: String): String {
        // The days read as 0 until they are loaded.
        val days = viewModelLazy.value.dayType.value ?: 0
        // The days pick the plural form, and the package id and the days fill it in that order.
        return resources.getQuantityString(R.plurals.on_hold_days_left, days, packageId, days)
    }
}
