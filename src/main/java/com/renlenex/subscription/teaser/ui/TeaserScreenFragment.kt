/*
 * Shows a full-screen promotional teaser. It has a media banner, styled title, description and
 * card-offer texts, a countdown timer and an action button, all filled from the state that
 * TeaserViewModel emits. onCreateView inflates the layout and builds the binding by hand.
 * onViewCreated then reads the screen params from the fragment arguments or the activity intent,
 * collects teaser state while the view is started, and asks the view model to load the teaser.
 * Each emission restyles the texts, replaces the timer and rewires the click listeners, and the
 * end of a video can swap in the end banner through showBanner.
 */
package com.renlenex.subscription.teaser.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ds.cascade.atoms.button.ButtonType
import com.ds.renlenex.view.button.RenlenexButton
import com.ironsource.sdk.mediation.R
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.studio.common.constants.EventParam
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.SubscriptionAnalyticsViewModelNew
import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.TeaserScreenParams
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.teaser.TeaserViewModel
import com.renlenex.subscription.widgets.ui.CountdownTimerView
import com.tokens.typography.FontSize
import com.tokens.typography.LineHeight
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import kotlinx.coroutines.launch
import garteto.buttons.ButtonColor
import garteto.databinding.TeaserScreenBinding
import garteto.teaser.TeaserParams
import garteto.tokens.ColorTokens
import garteto.events.AnalyticsEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.util.TypedValue

class TeaserScreenFragment : Fragment() {

    /**
     * Views found in onCreateView; null until it assigns them, and the click, banner and state
     * code check for null before touching views.
     */
    var binding: TeaserScreenBinding? = null

    /**
     * Taken from the fragment arguments, or built from the intent's TeaserScreenParams in
     * onViewCreated; supplies the touch point and mandatory flag passed to loadTeaser.
     */
    var transformableParams: TransformableScreenParams? = null

    val teaserViewModel: TeaserViewModel by viewModel()

    private val analyticsViewModel: SubscriptionAnalyticsViewModelNew by viewModel()

    /**
     * Prefix for resource URIs in this app's package. It is lazy because requireContext throws
     * before the fragment is attached; it is first read inside state collection, when a context
     * exists.
     */
    private val baseUri: String by lazy {
        "android.resource://" + requireContext().packageName + "/"
    }

    /**
     * Sets size in sp and line height from the same typography token, the font for the weight and
     * the primary text color, then the text. The suppression lets the typography tokens'
     * non-public members be called here.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun TextView.applyTextStyle(typography: Typography, fontWights: FontWights, text: String) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSize.fromTypography(typography))
        TextViewCompat.setLineHeight(this, LineHeight.resolver.resolve(typography))
        typeface = ResourcesCompat.getFont(context, fontWights.resId)
        setTextColor(ColorTokens.textColors.primary.toColor(false))
        setText(text)
    }

    // Stops the teaser loop, reports the main button click and hides the offer content.
    fun trackMainButtonClick() {
        val teaserScreenBinding = binding
        if (teaserScreenBinding != null) {
            // With looping off, the playing clip can finish, so the end-of-video listener
            // registered in onViewCreated can then show the end banner.
            teaserScreenBinding.mediaView.setLooping(false)
        }
        val analyticsViewModel = analyticsViewModel
        // linkedMapOf keeps insertion order; all three values are fixed, so every click reports
        // the same payload.
        val eventParams = linkedMapOf(
                EventParam.SCREEN_TYPE.value to "campaign_promo",
                EventParam.PROMO_ID.value to "campaign_promo_black_friday",
                EventParam.BUTTON_TYPE.value to "main")
        val event = AnalyticsEvent("monetization_button_click", eventParams)
        analyticsViewModel.analyticsTracker.track(event)
        val teaserScreenBinding2 = binding
        if (teaserScreenBinding2 != null) {
            // 8 is View.GONE, so the four views leave the layout entirely instead of keeping their
            // space.
            teaserScreenBinding2.titleTextView.setVisibility(8)
            teaserScreenBinding2.description.setVisibility(8)
            teaserScreenBinding2.actionButton.setVisibility(8)
            teaserScreenBinding2.timerContainer.setVisibility(8)
        }
    }

    /**
     * Plays a banner's media in the media view and does nothing when the binding is null. If the
     * banner URL is empty, fallbackUri is used instead: with the resource URI built in
     * onViewCreated a bundled clip plays, while the end-banner call passes "" and so an empty URL
     * goes through.
     */
    fun showBanner(
            config: SubscriptionSimpleBanner,
            fallbackUri: String,
            loop: Boolean) {
        val teaserScreenBinding = binding
        if (teaserScreenBinding != null) {
            val mediaView = teaserScreenBinding.mediaView
            // An empty string becomes null, so the elvis below picks the fallback; a non-empty URL
            // is used unchanged.
            val mediaUrl = if (config.mediaUrl.length > 0) config.mediaUrl else null
            val mediaViewData = MediaViewData(config.mediaType.toString(), mediaUrl ?: fallbackUri)
            mediaView.setMediaViewData(mediaViewData)
            mediaView.setLooping(loop)
            // 0 is View.VISIBLE.
            mediaView.setVisibility(0)
            mediaView.play()
        }
    }

    /**
     * Inflates with an inflater from the fragment's context rather than the given one, without
     * attaching to the container, and returns the root after storing the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = LayoutInflater.from(context).inflate(2131559278, container, false)
        // Resolves every required child view; the last id tried names the missing one.
        var i = 2131362377
        // The nullable casts turn a missing view into null, but a view of another type still
        // throws ClassCastException.
        val mediaView = inflate.findViewById<View>(2131362377) as MediaView?
        if (mediaView != null) {
            i = 2131362570
            // Kept as a plain View; the binding needs no narrower type for it.
            val childViewById: View? = inflate.findViewById<View>(2131362570)
            if (childViewById != null) {
                i = 2131363017
                val textView = inflate.findViewById<View>(2131363017) as TextView?
                if (textView != null) {
                    i = 2131363018
                    val textView2 = inflate.findViewById<View>(2131363018) as TextView?
                    if (textView2 != null) {
                        i = 2131363019
                        val textView3 = inflate.findViewById<View>(2131363019) as TextView?
                        if (textView3 != null) {
                            i = 2131363568
                            val frameLayout = inflate.findViewById<View>(2131363568) as FrameLayout?
                            if (frameLayout != null) {
                                i = 2131363644
                                val renlenexButton = inflate.findViewById<View>(2131363644) as RenlenexButton?
                                if (renlenexButton != null) {
                                    // This id comes from the imported R class rather than a
                                    // literal; i still records it for the error message.
                                    i = R.id.description
                                    val textView4 = inflate.findViewById<View>(R.id.description) as TextView?
                                    if (textView4 != null) {
                                        i = 2131363801
                                        val constraintLayout = inflate.findViewById<View>(2131363801) as ConstraintLayout?
                                        if (constraintLayout != null) {
                                            i = 2131367656
                                            val textView5 = inflate.findViewById<View>(2131367656) as TextView?
                                            if (textView5 != null) {
                                                // Unchecked cast: the layout root must be a
                                                // ConstraintLayout or this throws.
                                                val constraintLayout2 = inflate as ConstraintLayout
                                                this.binding = TeaserScreenBinding(
                                                        constraintLayout2,
                                                        mediaView,
                                                        childViewById,
                                                        textView,
                                                        textView2,
                                                        textView3,
                                                        frameLayout,
                                                        renlenexButton,
                                                        textView4,
                                                        constraintLayout,
                                                        textView5)
                                                return constraintLayout2
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i then holds that view's id, which
        // getResourceName turns into a readable name.
        throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(i))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // The safe cast yields null when there are no arguments or the value has another type.
        this.transformableParams = arguments?.getSerializable(
                "extra.subscription.transformable.params") as? TransformableScreenParams
        // Read from the hosting activity's intent, not the fragment arguments, and null when the
        // intent lacks it.
        val params = activity?.intent?.getParcelableExtra<TeaserScreenParams>("teaser_screen_extra_params_key")
        // Intent params are used only when the arguments gave none; fields that TeaserScreenParams
        // does not carry are filled with empty strings.
        if (this.transformableParams == null && params != null) {
            val subscriptionAnalyticsParam = SubscriptionAnalyticsParam(
                    params.source,
                    "",
                    params.sourceSid,
                    "",
                    "",
                    params.touchPoint)
            this.transformableParams = TransformableScreenParams(
                    subscriptionAnalyticsParam,
                    "")
        }
        // Runs once per view creation, before any teaser state arrives.
        analyticsViewModel.onScreenOpened()
        binding?.backgroundView?.setBackgroundColor(ColorTokens.backgroundColors.primary.toColor())

        val teaserState = teaserViewModel.teaserState

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and starts again when it restarts,
            // ending with the view lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                teaserState.collect { data ->
                    val teaserScreenBinding = binding
                    if (teaserScreenBinding != null) {
                        // True when the intent carried params; this decides whether the end banner
                        // loops.
                        val hasTeaserParams = params != null
                        // Null state skips the intro banner, but the texts below are still set to
                        // empty strings and the timer to zero.
                        if (data != null) {
                            // Builds an android.resource URI from baseUri and a resource id, used
                            // when the banner has no media URL.
                            val fallbackUri = Uri.parse(baseUri + "2131951731").toString()
                            showBanner(data.banner, fallbackUri, true)
                        }
                        teaserScreenBinding.titleTextView.applyTextStyle(
                                Typography.T8, FontWights.BOLD, data?.title ?: "")
                        teaserScreenBinding.description.applyTextStyle(
                                Typography.T5, FontWights.MEDIUM, data?.description ?: "")
                        teaserScreenBinding.cardOfferTitleTextView.applyTextStyle(
                                Typography.T6, FontWights.SEMI_BOLD, data?.cardOffer?.title ?: "")
                        teaserScreenBinding.cardOfferDiscountNumberTextView.applyTextStyle(
                                Typography.T9, FontWights.BOLD, data?.cardOffer?.discount ?: "")
                        teaserScreenBinding.cardOfferFooterTextView.applyTextStyle(
                                Typography.T6, FontWights.SEMI_BOLD, data?.cardOffer?.footer ?: "")
                        // Missing state counts as zero remaining time for the countdown.
                        val remainingTime = data?.remainingTime ?: 0L
                        val context = context
                        if (context != null) {
                            // A new timer is made per emission; clearing the container first keeps
                            // only the latest one.
                            val countdownTimerView = CountdownTimerView(context)
                            countdownTimerView.id = View.generateViewId()
                            countdownTimerView.startCountdown(remainingTime)
                            val currentBinding = binding
                            if (currentBinding != null) {
                                currentBinding.timerContainer.removeAllViews()
                                currentBinding.timerContainer.addView(countdownTimerView)
                            }
                        }
                        val actionButton = teaserScreenBinding.actionButton
                        actionButton.setButtonType(ButtonType.FILLED)
                        // The text is null when the state has no button.
                        actionButton.text = data?.button?.text
                        // A missing color is passed as an empty string with the primary button
                        // color as the default; the checked cast throws if the result is not a
                        // ButtonColor.
                        actionButton.setButtonColor(ColorTokens.parseColor(
                                data?.button?.color ?: "", ColorTokens.buttonColors.primary) as ButtonColor)
                        // Setting the listeners again on each emission replaces the previous ones,
                        // so each view keeps a single handler.
                        actionButton.setOnClickListener { trackMainButtonClick() }
                        teaserScreenBinding.closeButton.setOnClickListener { activity?.finish() }
                        if (data != null) {
                            val endBanner = data.endBanner
                            val currentBinding = binding
                            if (currentBinding != null) {
                                // Captures this emission's end banner. For example, when the
                                // intent carried params the end banner loops; otherwise it plays
                                // once, with no fallback URI.
                                currentBinding.mediaView.setOnVideoEndListener {
                                    showBanner(endBanner, "", hasTeaserParams)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Loading is requested after the collector is launched; the collector only starts
        // receiving once the view reaches STARTED.
        val transformableScreenParams = this.transformableParams
        // Without params the touch point is "default" and the mandatory flag is false.
        val touchPoint = transformableScreenParams?.subscriptionAnalyticsParam?.touchPoint ?: "default"
        val transformableScreenParams2 = this.transformableParams
        val isSettingMandatory = transformableScreenParams2?.isSettingMandatory ?: false
        // A missing or non-numeric end date gives a null expiration time.
        val expirationTime = params?.offerEndDate?.toLongOrNull()
        teaserViewModel.loadTeaser(
                TeaserParams(touchPoint, isSettingMandatory, expirationTime))
        val teaserScreenBinding2 = binding
        if (teaserScreenBinding2 != null) {
            // The media view gets the view's lifecycle owner, not the fragment's.
            teaserScreenBinding2.mediaView.bindLifecycle(viewLifecycleOwner)
        }
    }
}
