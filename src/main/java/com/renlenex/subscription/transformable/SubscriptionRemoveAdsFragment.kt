/*
 * Shows the remove-ads subscription screen. During view setup it reads screen params from the
 * arguments and tags their analytics params with the ad_free offer id. It then binds six required
 * child views, requests the offer screen from an activity-scoped view model and observes its offer
 * state for the view's lifetime. A missing child view ends setup with an exception that names that
 * view's resource.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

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
import com.renlenex.subscription.gold.TransformableScreenParams
import garteto.callback.ConsumerFunction
import garteto.databinding.RemoveAdsBinding
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel as ScreenViewModel
import garteto.utils.ToastUtils
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

class SubscriptionRemoveAdsFragment : SubscriptionButtonBaseFragment() {

    /**
     * Non-null only between a successful setupViews and onDestroyView.
     */
    var binding: RemoveAdsBinding? = null
    /**
     * Stays null when the arguments lack a TransformableScreenParams under the expected key.
     */
    var screenParams: TransformableScreenParams? = null

    /**
     * Scoped to the activity's store, so it outlives this fragment's view. With NONE
     * synchronisation and requireActivity, it must be first read on one thread after the fragment
     * is attached.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            SubscriptionRemoveAdsViewModel::class,
            requireActivity().viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }

    /**
     * Also resolved against the activity's store, so it is shared with other users of that
     * activity.
     */
    val secondaryViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            ScreenViewModel::class,
            requireActivity().viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }

    override fun getLayoutId(): Int {
        return 2131559166
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Without arguments, nothing is bound or observed and no exception is thrown.
        arguments?.let { args ->
            val serializable = args.getSerializable("extra.subscription.transformable.params")
            // A value of another type leaves screenParams unchanged.
            if (serializable is TransformableScreenParams) {
                screenParams = serializable
            }
            // Skipped silently when there are no params or no analytics param.
            screenParams?.subscriptionAnalyticsParam?.fullScreenOfferId = "ad_free"
            // Id of the view being looked up, reported if it is missing
            var missingId = 2131362305
            // Each lookup sets missingId before it runs, so if, for example, the third lookup
            // returns null, the exception reports that view's resource. A view of the wrong type
            // throws ClassCastException at the cast instead.
            val animationView = view.findViewById<View>(2131362305) as LottieAnimationView?
            if (animationView != null) {
                missingId = 2131362949
                val contentLayout = view.findViewById<View>(2131362949) as LinearLayout?
                if (contentLayout != null) {
                    missingId = 2131364591
                    val paragraphView = view.findViewById<View>(2131364591) as ParagraphView?
                    if (paragraphView != null) {
                        missingId = 2131365433
                        val mediaView = view.findViewById<View>(2131365433) as MediaView?
                        if (mediaView != null) {
                            missingId = 2131366680
                            val textView = view.findViewById<View>(2131366680) as TextView?
                            if (textView != null) {
                                missingId = 2131367501
                                val frameLayout = view.findViewById<View>(2131367501) as FrameLayout?
                                if (frameLayout != null) {
                                    // Reached only when all six lookups succeed. The root cast
                                    // throws if the inflated root is not a ConstraintLayout.
                                    binding = RemoveAdsBinding(
                                        view as ConstraintLayout,
                                        animationView,
                                        contentLayout,
                                        paragraphView,
                                        mediaView,
                                        textView,
                                        frameLayout
                                    )
                                    // The first read here creates or fetches the view model.
                                    viewModelLazy.value.run {
                                        // An empty touch point is sent when params or the
                                        // analytics param are missing.
                                        getSubscriptionOfferScreen(
                                            screenParams?.subscriptionAnalyticsParam?.touchPoint ?: ""
                                        )

                                        // Bound to the view lifecycle, so the observer stops when
                                        // the view is destroyed and is added again on the next
                                        // setup.
                                        offerStateLiveData.observe(
                                            viewLifecycleOwner,
                                            FunctionObserver(ConsumerFunction(this@SubscriptionRemoveAdsFragment, 18))
                                        )
                                    }
                                    // Returning here is what keeps the success path from reaching
                                    // the throw below.
                                    return
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps this fragment from holding destroyed views until the next
        // setup.
        binding = null
    }

    companion object {
        /**
         * Computed once, when the companion is first initialised, from 32 through ToastUtils.toPx.
         */
        val ICON_SIZE = ToastUtils.toPx(32)
    }

}
