/*
 * Hosts a subscription offer screen whose content comes from a Koin-provided view model. The
 * params arrive as a serialized argument and are read in bindViews, which binds the layout, loads
 * the terms, requests the offer for the touch point and observes view state. Each emitted state
 * rebuilds the paragraph, timeline, animation, gradient and buttons, and then shows either the
 * subscribed overlay or the banner slot, timeline and animation.
 */
package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.View
import com.renlenex.subscription.R
import com.renlenex.subscription.gold.ParagraphView
import com.renlenex.subscription.gold.TransformableScreenParams
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import android.widget.TextView
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import com.renlenex.subscription.termsconditions.TermsAndConditionsView
import garteto.color.ColorParser
import garteto.databinding.VoggleOfferScreenBinding
import garteto.subscription.ExtendedOfferFragment
import garteto.subscription.OfferButtonsData
import garteto.transformable.VoggleViewState
import garteto.utils.ToastUtils
import garteto.transformable.SubscriptionOfferScreenVoggleViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionOfferScreenVoggleFragment : SubscriptionButtonBaseFragment() {

    private val viewModel by viewModel<SubscriptionOfferScreenVoggleViewModel>()

    fun viewModel(): SubscriptionOfferScreenVoggleViewModel = viewModel
    /**
     * Assigned in bindViews, so any helper that touches views before bindViews runs throws an
     * uninitialized-property error.
     */
    private lateinit var fragmentFirstBinding: VoggleOfferScreenBinding
    /**
     * Stays null when the argument is missing or is not a TransformableScreenParams.
     */
    private var screenParams: TransformableScreenParams? = null

    companion object {
        /**
         * These pixel values are computed once, when the companion object initializes.
         */
        private val cornerRadius = ToastUtils.dpToPx(14).toFloat()
        private val smallSpacing = ToastUtils.dpToPx(12)
        private val maxContentWidth = ToastUtils.dpToPx(700)
        private val largeSpacing = ToastUtils.dpToPx(32)

        /**
         * allCorners wins over bottomCorners. For example, allCorners false with bottomCorners
         * true gives zero top radii and rounded bottom radii. When withCorners is false, no radii
         * are set.
         */
        private fun setGradientBackground(
            startColor: Int,
            endColor: Int,
            allCorners: Boolean,
            view: View,
            withCorners: Boolean,
            bottomCorners: Boolean
        ) {
            val gradientDrawable = android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(startColor, endColor)
            ).apply {
                if (withCorners) {
                    // Radii pairs run top-left, top-right, bottom-right, bottom-left
                    cornerRadii = if (allCorners) {
                        // There are eight values because each of the four corners takes an x and a
                        // y radius.
                        floatArrayOf(
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius
                        )
                    } else if (bottomCorners) {
                        floatArrayOf(
                            0f,
                            0f,
                            0f,
                            0f,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius
                        )
                    } else {
                        floatArrayOf(
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            0f,
                            0f,
                            0f,
                            0f
                        )
                    }
                }
            }
            view.background = gradientDrawable
        }

        /**
         * The titles and subtexts get their typography tokens first and fixed text sizes last.
         */
        private fun applyTextStyles(paragraphView: ParagraphView) {
            paragraphView.apply {
                setTitleStyle(Typography.T7, FontWights.BOLD)
                setSubStyle(Typography.T5, FontWights.MEDIUM)
                extendSubTextBottomSpace(smallSpacing)
                setTitleTextSize(24f)
                setSubTextSize(16f)
            }
        }

        /**
         * The key written here has to match the key that bindViews reads, or the fragment runs
         * without params.
         */
        fun newInstance(
            transformableScreenParams: TransformableScreenParams
        ): SubscriptionOfferScreenVoggleFragment {
            return SubscriptionOfferScreenVoggleFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra.subscription.transformable.params", transformableScreenParams)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.voggle_offer_screen

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        // Nothing is set up when the fragment has no arguments
        val bundle = arguments ?: return
        // An argument of another type is ignored without any error, which leaves screenParams
        // null.
        bundle.getSerializable("extra.subscription.transformable.params").let {
            if (it is TransformableScreenParams) {
                screenParams = it
                // This writes into the params object held in the arguments rather than into a copy
                // made here.
                screenParams?.subscriptionAnalyticsParam?.fullScreenOfferId = "voggle"
            }
        }

        fragmentFirstBinding = VoggleOfferScreenBinding.bind(view)
        with(fragmentFirstBinding) {
            // This runs after screenParams is assigned, so the terms view receives the analytics
            // params when they are present.
            setupTermsOfUse(termsOfUse)
        }

        // The request is still made when the params are absent.
        viewModel.getSubscriptionOfferScreen(screenParams?.subscriptionAnalyticsParam?.touchPoint ?: "")
        // The observer is tied to the view lifecycle, and every emitted state re-runs the whole
        // handler.
        viewModel.viewState.observe(viewLifecycleOwner) {
            handleActiveSubscriptionInfoUpdate(it)
        }
    }

    /**
     * Whatever isVisible is, the banner slot and the timeline are hidden, so a caller that wants
     * them shown has to re-show them afterwards.
     */
    private fun setOverlayVisible(isVisible: Boolean, shouldAnimate: Boolean = false) {
        val targetVisibility = if (isVisible) View.VISIBLE else View.GONE
        val targetAlpha = if (isVisible) 1f else 0f
        fragmentFirstBinding.voggleSubscriptionBannerSlot.visibility = View.GONE
        fragmentFirstBinding.voggleTimeline.visibility = View.GONE
        fragmentFirstBinding.voggleOfferOverlay.apply {
            // The alpha is animated only on request. Visibility changes right away in every case.
            if (shouldAnimate) {
                animate().alpha(targetAlpha)
            }
            visibility = targetVisibility
        }
    }

    /**
     * Passing true hides the bottom views, with the animation set to INVISIBLE so it keeps its
     * space. Passing false makes all three visible.
     */
    private fun setBottomViewsVisible(isVisible: Boolean, shouldAnimate: Boolean = false) {
        with(fragmentFirstBinding) {
            if (isVisible) {
                voggleFrameAnimation.visibility = View.INVISIBLE
                voggleSubscriptionBannerSlot.visibility = View.GONE
                voggleTimeline.visibility = View.GONE
            }
            // The alpha is the inverse of isVisible, matching the inverted meaning of the flag.
            val targetAlpha = if (isVisible) 0f else 1f
            if (!isVisible) {
                voggleSubscriptionBannerSlot.visibility = View.VISIBLE
                voggleTimeline.visibility = View.VISIBLE
                voggleFrameAnimation.visibility = View.VISIBLE
            }
            if (shouldAnimate) {
                voggleFrameAnimation.animate().alpha(targetAlpha)
            }
        }
    }

    private fun setupTermsOfUse(termsOfUse: TermsAndConditionsView) =
        termsOfUse.loadTerms(TERMS_FONT_SIZE, screenParams?.subscriptionAnalyticsParam, activity, null)

    /**
     * Shows the offer: its paragraph, its timeline, its animation and its plans in the banner slot; a user whose
     * subscription is active sees the overlay in their place. No offer closes the screen.
     */
    private fun handleActiveSubscriptionInfoUpdate(state: VoggleViewState) {
        val offer = state.offer
        // The screen closes only when the host is an OfferScreenBaseActivity. Otherwise the
        // handler just returns.
        if (offer == null) {
            (activity as? OfferScreenBaseActivity)?.closeScreen()
            return
        }
        with(fragmentFirstBinding) {
            offer.paragraph?.let { voggleParagraph.bind(it, null) }
            applyTextStyles(voggleParagraph)
            // The timeline is cleared first, so a repeated state does not append its steps a
            // second time.
            voggleTimeline.removeAllViews()
            offer.timeline.orEmpty().forEach { step -> voggleTimeline.addView(TextView(requireContext()).apply { text = step }) }
            offer.animation?.let {
                voggleFrameAnimation.setMediaViewData(MediaViewData(it.mediaType, it.url))
                voggleFrameAnimation.setLooping(true)
                voggleFrameAnimation.play()
            }
            // The gradient applies only when exactly two colors are given, and it is drawn on the
            // overlay with all four corners rounded.
            offer.gradient?.takeIf { it.size == 2 }?.let {
                setGradientBackground(ColorParser.parseColor(it[0]), ColorParser.parseColor(it[1]), true, voggleOfferOverlay, true, false)
            }
            voggleOfferOverlay.text = offer.subscribedText
        }
        // The buttons go to subscriptionViewModel instead of this fragment's view model.
        offer.buttons?.let { subscriptionViewModel.buttonsData.value = OfferButtonsData(it, null, false) }
        // The banner fragment is added only the first time, and later states keep the existing
        // one.
        if (childFragmentManager.findFragmentById(R.id.voggleSubscriptionBannerSlot) == null) {
            childFragmentManager.beginTransaction().replace(R.id.voggleSubscriptionBannerSlot, ExtendedOfferFragment()).commit()
        }
        // The order of these two calls matters. With an active subscription the overlay shows and
        // the slot and timeline stay hidden. Without one, the overlay is gone and the second call
        // makes the slot, timeline and animation visible again.
        setOverlayVisible(state.hasActiveSubscription)
        if (!state.hasActiveSubscription) setBottomViewsVisible(false)
    }
}

/**
 * This top-level constant is private to this file and is passed as the terms font size.
 */
private const val TERMS_FONT_SIZE = 12
