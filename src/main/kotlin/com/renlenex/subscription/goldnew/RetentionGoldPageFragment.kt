/*
 * Binds the retention gold page, adds a payment state view to its container, and wires the page to
 * a view model shared with the activity. Screen-state and purchase-token updates reach observer
 * objects built from this fragment. The payment button buys the package named by the latest screen
 * state, and view references are cleared when the view goes away.
 */
package com.renlenex.subscription.goldnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.renlenex.studio.R
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.gold.PaymentStateView
import garteto.databinding.PaymentStateViewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The retention gold page's content: banner, tier comparison, payment button and the payment's state. */
class RetentionGoldPageFragment : Fragment(R.layout.retention_gold_page_fragment) {
    /**
     * activityViewModel gives every fragment of the same activity one shared instance.
     */
    val viewModel: RetentionGoldPageViewModel by activityViewModel()
    var binding: RetentionGoldPageFragmentBinding? = null

    @JvmField
    var paymentStateView: PaymentStateView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing or wrongly typed arguments fall back to a default RetentionParams instead of
        // failing.
        val params = arguments?.getSerializable("com.renlenex.subscription.retention_params") as? RetentionParams ?: RetentionParams()
        val viewBinding = RetentionGoldPageFragmentBinding.bind(view)
        binding = viewBinding
        // The state view's binding is inflated with the state view as its parent before the state
        // view joins the page's container.
        paymentStateView = PaymentStateView(view.context).also { stateView ->
            stateView.binding = PaymentStateViewBinding.inflate(LayoutInflater.from(view.context), stateView)
            viewBinding.paymentStateContainer.addView(stateView)
        }
        val core = params.coreParams
        // The analytics parameters combine the core params with the touch point, and the remaining
        // slots are left null.
        val analyticsParam = SubscriptionAnalyticsParam(core.source, null, core.sourceSid, null, core.subSid, params.touchPoint)
        val stateObserver = RetentionGoldPageStateObserver(this, analyticsParam)
        viewModel.goldScreenLiveData.observe(viewLifecycleOwner) { stateObserver(it) }
        val paymentObserver = RetentionGoldPaymentStateObserver(this)
        viewModel.purchaseTokenLiveData.observe(viewLifecycleOwner) { paymentObserver.invoke(it) }
        viewBinding.paymentButton.setOnClickListener {
            // The package id is read at tap time, so it follows the latest screen state; before
            // any state arrives, it is an empty string.
            viewModel.purchase(viewModel.goldScreenLiveData.value?.packageId.orEmpty(), viewBinding.paymentButton.analyticsParam)
        }
    }

    /**
     * Both view references are cleared before super, so the fragment, which outlives its view,
     * holds no dead views.
     */
    override fun onDestroyView() {
        binding = null
        paymentStateView = null
        super.onDestroyView()
    }
}
