/*
 * Reads retention and transformable parameters from the fragment arguments and pushes analytics
 * parameters into the analytics view model. It then requests the new gold screen for the caller's
 * touch point and renders each screen emission through NewGoldScreenRenderer on a binding of the
 * root view. The view models come from sharedViewModel, so their state is shared with the host
 * activity's scope. Analytics parameters are set before the screen request, and the binding is
 * created before the observer that uses it.
 */
package com.renlenex.subscription.newgold

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.goldnew.RetentionParams
import com.renlenex.subscription.transformable.SubscriptionButtonBaseFragment
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import garteto.binding.SubscriptionOnBoardingUseCaseImpl
import garteto.newgold.SubscriptionNewGoldViewModel
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel as ScreenViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionNewGoldFragment : SubscriptionButtonBaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getLayoutId(): Int = 2131559161
    /**
     * Set in setupViews and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: SubscriptionOnBoardingUseCaseImpl? = null

    val newGoldViewModel: SubscriptionNewGoldViewModel by sharedViewModel()
    val commonViewModel: SubscriptionCommonViewModel by sharedViewModel()

    private var retentionParams: RetentionParams? = null
    private var transformableParams: TransformableScreenParams? = null


    /**
     * Stays empty unless arguments are present when setupViews runs.
     */
    private var source = ""
    private val analyticsViewModel: ScreenViewModel by sharedViewModel()

    private var isOfferApplied = false


    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // With null arguments nothing is set up: no binding, no screen request and no observer.
        arguments?.let { bundle ->
            source = subscriptionAnalyticsViewModel().sourceProvider.currentSource()
            val temResult = bundle.getSerializable("com.renlenex.subscription.retention_params")
            val result1 =
                bundle.getSerializable("extra.subscription.transformable.params")

            // A missing key or a value of another type leaves retentionParams null. Otherwise the
            // stored copy keeps every field except the core params' source and screen name.
            if (temResult is RetentionParams) {
                retentionParams = temResult
                retentionParams?.let { retentionParams ->
                    this.retentionParams = retentionParams.copy(
                        coreParams = retentionParams.coreParams.copy(
                            source = source,
                            screenName = "gold_page_new"
                        )
                    )
                }
            }
            if (result1 is TransformableScreenParams) {
                transformableParams = result1
            }
            // The offer id is overwritten before the param is passed to the analytics view model,
            // so analytics receives "gold_experience" whatever the caller set.
            transformableParams?.subscriptionAnalyticsParam?.fullScreenOfferId =
                "gold_experience"
            transformableParams?.subscriptionAnalyticsParam?.let {
                subscriptionAnalyticsViewModel().setSubscriptionAnalyticsParam(it)
            }
            // Unlike the call above, this one runs even without transformable params and then
            // passes null.
            subscriptionAnalyticsViewModel().setAnalyticParamsFromEditor(transformableParams?.analyticParamsFromEditor)

            // Missing params give an empty touch point, so the request becomes
            // getSubscriptionNewGoldScreen("").
            val clickFrom = transformableParams?.subscriptionAnalyticsParam?.touchPoint ?: ""
            newGoldViewModel.getSubscriptionNewGoldScreen(clickFrom)

            val bindingCreate = SubscriptionOnBoardingUseCaseImpl.bind(view)
            binding = bindingCreate

            // Tied to viewLifecycleOwner, so rendering stops with the view, before the binding is
            // cleared.
            newGoldViewModel.screenLiveData.observe(
                viewLifecycleOwner,
                Observer(NewGoldScreenRenderer(this, bindingCreate))
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
