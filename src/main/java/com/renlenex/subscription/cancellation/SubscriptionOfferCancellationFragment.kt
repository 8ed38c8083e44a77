/*
 * Hosts the win-back cancellation offer screen. onLayoutReady binds the layout and reads screen
 * params from the arguments. It then sets analytics params and starts collecting the offer view
 * model's screen state into a ScreenStateEmitter, before asking that view model to fetch the
 * screen data. The emitter reaches back into the public binding, the view models, bindParagraph
 * and setTermsTextColor, so these members form the surface it relies on.
 */
package com.renlenex.subscription.cancellation

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.config.PlanReplacementMode
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.transformable.HorizontalRadioBtnViewModel
import com.renlenex.subscription.transformable.SubscriptionButtonBaseFragment
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.launch
import garteto.callbacks.StateCallback
import garteto.contracts.IntentResultContract
import garteto.databinding.CancellationFragmentBinding
import garteto.extensions.orFalse
import garteto.initializers.LazyInitializer
import garteto.payment.PaymentButtonClickListener
import garteto.results.ActivityResultHandler
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionOfferCancellationFragment : SubscriptionButtonBaseFragment() {
    /**
     * Set in onLayoutReady and read by ScreenStateEmitter; every access in both files goes through
     * ?., so a null binding turns view work into no-ops.
     */
    var binding: CancellationFragmentBinding? = null
    var screenParams: TransformableScreenParams? = null
    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        IntentResultContract(1),
        ActivityResultHandler(this, 3)
    )
    /**
     * Koin's sharedViewModel scopes this and the radio view model to the activity, so values such
     * as freeTrialEndDate are shared with other fragments of that activity.
     */
    val flowViewModel: CancellationFlowViewModel by sharedViewModel()

    val offerViewModel: SubscriptionOfferCancellationViewModel by viewModel()
    val radioViewModel: HorizontalRadioBtnViewModel by sharedViewModel()
    /**
     * Computed once, on first access, which is the analytics copy below.
     */
    val sessionId: String by lazy(LazyInitializer(this, 1))

    companion object {
        const val defaultIndex: Int = 0
    }

    override fun getLayoutId(): Int = 2131559267

    override fun onLayoutReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding = CancellationFragmentBinding.bind(view)
        isBackPressEnabled = false
        screenParams =
            arguments?.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams
        // copy keeps every other field; a null subSid becomes an empty string, and sourceSid is
        // replaced with this fragment's sessionId. With no params or no analytics param, params is
        // null and no analytics params are set.
        val params = screenParams?.subscriptionAnalyticsParam?.copy(
            action = "winback",
            subSid = screenParams?.subscriptionAnalyticsParam?.subSid ?: "",
            sourceSid = sessionId,
            subReason = "winback_discount"
        )
        params?.run { vmViewModel.setAnalyticParams(params, screenParams?.analyticParamsFromEditor) }
        // A missing activity, intent or extra gives false through orFalse below; true sends
        // ScreenStateEmitter down its placeholder branch.
        val winBackDiscountFlag =
            activity?.intent?.getBooleanExtra("cancellation_resubscribe_offer", false)

        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view lifecycle reaches CREATED and is cancelled
            // when it falls below, building a new emitter each time.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                offerViewModel.screenState.collect(
                    ScreenStateEmitter(this@SubscriptionOfferCancellationFragment, winBackDiscountFlag.orFalse())
                )
            }
        }

        // A missing touch point is sent as an empty string.
        offerViewModel.fetchCancellationScreenData(
            screenParams?.subscriptionAnalyticsParam?.touchPoint.orEmpty(),
            winBackDiscountFlag.orFalse()
        )
        // Stored on the shared flow view model, where the emitter reads it to format the
        // free-trial end date.
        flowViewModel.freeTrialEndDate = flowViewModel.subscriptionRepository.getUserSubscription().freeTrialEndDate
    }

    /**
     * Without analytics params, a default AnalyticCoreParams is returned; a null subSid is passed
     * as an empty string.
     */
    override val analyticCoreParams: AnalyticCoreParams
        get() = screenParams?.subscriptionAnalyticsParam?.let { params ->
            AnalyticCoreParams(
                params.source,
                params.sourceSid,
                params.subSid ?: "",
                "",
                ""
            )
        } ?: AnalyticCoreParams()

    /**
     * Adapts a StateCallback to LiveData's Observer. Equality and hash come from the wrapped
     * callback, so two wrappers around equal callbacks compare equal.
     */
    class FunctionDelegateObserver(private val function: StateCallback) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(t: Any?) {
            function.invoke(t)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }

    /**
     * The paragraph is used only to centre the title, when its subtitle is blank; the other
     * arguments go to the click listener.
     */
    fun bindParagraph(paragraph: Paragraph, selectTexts: String?, buttonColor: String?, planReplacement: PlanReplacementMode?) {
        binding?.run {
            paymentButton.isVisible = true
            paymentButton.setTitleViewGravityCenter(paragraph.subtitle.text.isBlank())
            paymentButton.setTitleTextSize(16.0f)
            paymentButton.setOnClickListener(
                PaymentButtonClickListener(this@SubscriptionOfferCancellationFragment, selectTexts, buttonColor, planReplacement, 1)
            )
        }
    }

    /**
     * A null colour does nothing; otherwise the terms are loaded with the parsed colour, and their
     * background is made transparent.
     */
    fun setTermsTextColor(
        buttonTextColor: String?
    ) {
        binding?.run {
            buttonTextColor?.let {
                termsAndConditionsView.loadTerms(
                    Color.parseColor(it),
                    screenParams?.subscriptionAnalyticsParam,
                    activity,
                    null
                )
                termsAndConditionsView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
