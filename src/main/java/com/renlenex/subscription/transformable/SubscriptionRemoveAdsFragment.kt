package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.gold.ParagraphView
import com.renlenex.subscription.gold.SubscriptionFullScreenCallbackActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import garteto.callback.ConsumerFunction
import garteto.databinding.RemoveAdsBinding
import garteto.koinscope.KoinScopeProvider
import garteto.koinviewmodel.KoinViewModelResolver
import garteto.clicks.ScreenViewModel
import garteto.utils.ToastUtils
import garteto.viewbinding.ViewFinder

class SubscriptionRemoveAdsFragment : SubscriptionButtonBaseFragment() {

    var binding: RemoveAdsBinding? = null
    var screenParams: TransformableScreenParams? = null

    /**
     * Scoped to the activity's view model store, so the instance is shared with other fragments of
     * that activity and survives this fragment's view being recreated.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        KoinViewModelResolver.resolveViewModel(
            SubscriptionRemoveAdsViewModel::class,
            requireActivity().viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            KoinScopeProvider.getScope(this),
            null
        )
    }

    /**
     * Also activity-scoped; it is resolved only when the value is first read.
     */
    val secondaryViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        KoinViewModelResolver.resolveViewModel(
            ScreenViewModel::class,
            requireActivity().viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            KoinScopeProvider.getScope(this),
            null
        )
    }

    override fun getLayoutId(): Int {
        return 2131559166
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Without arguments nothing is bound and no view model is observed.
        arguments?.let { args ->
            SubscriptionFullScreenCallbackActivity.REQUEST_CODE
            val serializable = args.getSerializable("extra.subscription.transformable.params")
            // Any other type under this key leaves screenParams unchanged.
            if (serializable is TransformableScreenParams) {
                screenParams = serializable
            }
            // Tags the analytics params with this screen's offer id before the offer is requested.
            screenParams?.subscriptionAnalyticsParam?.setFullScreenOfferId("ad_free")
            // Id of the view being looked up, reported if it is missing
            var missingId = 2131362305
            val animationView = ViewFinder.findChildViewById(2131362305, view) as LottieAnimationView?
            if (animationView != null) {
                missingId = 2131362949
                val contentLayout = ViewFinder.findChildViewById(2131362949, view) as LinearLayout?
                if (contentLayout != null) {
                    missingId = 2131364591
                    val paragraphView = ViewFinder.findChildViewById(2131364591, view) as ParagraphView?
                    if (paragraphView != null) {
                        missingId = 2131365433
                        val mediaView = ViewFinder.findChildViewById(2131365433, view) as MediaView?
                        if (mediaView != null) {
                            missingId = 2131366680
                            val textView = ViewFinder.findChildViewById(2131366680, view) as TextView?
                            if (textView != null) {
                                missingId = 2131367501
                                val frameLayout = ViewFinder.findChildViewById(2131367501, view) as FrameLayout?
                                if (frameLayout != null) {
                                    // The binding is built only when all six views are present;
                                    // the root must be a ConstraintLayout or the cast throws.
                                    binding = RemoveAdsBinding(
                                        view as ConstraintLayout,
                                        animationView,
                                        contentLayout,
                                        paragraphView,
                                        mediaView,
                                        textView,
                                        frameLayout
                                    )
                                    viewModelLazy.value.run {
                                        getSubscriptionOfferScreen(
                                            screenParams?.subscriptionAnalyticsParam?.touchPoint ?: ""
                                        )

                                        // Observing with viewLifecycleOwner ends delivery when the
                                        // view is destroyed.
                                        offerScreenLiveData.observe(
                                            viewLifecycleOwner,
                                            FunctionObserver(ConsumerFunction(this@SubscriptionRemoveAdsFragment, 18))
                                        )
                                    }
                                    // Returns early so that the missing-view exception below is
                                    // reached only when a lookup failed.
                                    return
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not kept while the fragment itself
        // lives on.
        binding = null
    }

    companion object {
        /**
         * Computed once when the class loads, converting 32 to pixels.
         */
        val ICON_SIZE = ToastUtils.toPx(32)
    }

}
