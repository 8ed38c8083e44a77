/*
 * A debug dialog with a fake-subscription switch over a status line. The switch starts from the
 * use case's stored state, and the status line's visibility follows the switch. Later toggles go
 * to a listener built from this fragment, while the status text tracks the view model's LiveData
 * for as long as the view lives.
 */
package com.renlenex.subscription.fakesubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.renlenex.studio.R
import garteto.databinding.FakeSubscriptionBinding
import garteto.fakesubscription.FakeSubscriptionUseCase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The debug tool's fake-subscription switch, and the subscription status that billing reports. */
internal class FakeSubscriptionFragment : DialogFragment() {
    val viewModel: FakeSubscriptionViewModel by viewModel()
    private val fakeSubscriptionUseCase: FakeSubscriptionUseCase by inject()
    lateinit var binding: FakeSubscriptionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FakeSubscriptionBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The switch is set before its listener is attached, so restoring the stored state does
        // not fire the listener.
        binding.fakeSubscriptionSwitch.isChecked = fakeSubscriptionUseCase.isSwitchOn()
        // Because no listener ran for the initial value, visibility is synced by hand once here.
        updateState(binding.fakeSubscriptionSwitch.isChecked)
        binding.fakeSubscriptionSwitch.setOnCheckedChangeListener(FakeSubscriptionCheckedListener(this, true, false))
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // binding is not touched afterwards.
        viewModel.status.observe(viewLifecycleOwner) { subscribed ->
            binding.subscriptionStatus.setText(if (subscribed) R.string.fake_subscription_subscribed else R.string.fake_subscription_not_subscribed)
        }
    }

    /** Shows the subscription status while the fake status is on. */
    fun updateState(show: Boolean) {
        // GONE also removes the status line's space from the layout.
        binding.subscriptionStatus.visibility = if (show) View.VISIBLE else View.GONE
    }
}
