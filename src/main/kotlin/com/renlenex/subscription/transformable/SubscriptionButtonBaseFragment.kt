package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.core.view.isVisible
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.SubscriptionFreeTrialToggle
import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.SubscriptionViewModel
import com.renlenex.subscription.termsconditions.TermsAndConditionsView
import com.renlenex.subscription.viewcomponent.SubscriptionBannerView
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import garteto.color.ColorParser
import garteto.subscription.OfferButtonsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** An offer screen's fragment: its layout, set up once its view is there. */
abstract class SubscriptionButtonBaseFragment : Fragment() {
    /** The offer's layout; the offers name it by either of these two. */
    open fun getLayoutId(): Int = 0

    open fun getLayoutRes(): Int = getLayoutId()

    /** The offer's analytics, shared by the host's offers. */
    val subscriptionViewModel: SubscriptionViewModel by activityViewModel()

    fun subscriptionAnalyticsViewModel() = subscriptionViewModel

    open fun setupViews(view: View, savedInstanceState: Bundle?) = bindViews(view, savedInstanceState)

    open fun bindViews(view: View, savedInstanceState: Bundle?) = initViews(view, savedInstanceState)

    open fun initViews(view: View, savedInstanceState: Bundle?) = onLayoutReady(view, savedInstanceState)

    open fun onLayoutReady(view: View, savedInstanceState: Bundle?) {}

    /** The analytics of the host's offer screens. */
    val vmViewModel: SubscriptionAnalyticsViewModel by sharedViewModel()

    /** The host's loading state and buy action. */
    val progressViewModel: SubscriptionCommonViewModel by sharedViewModel()

    open val analyticCoreParams: AnalyticCoreParams get() = AnalyticCoreParams()

    private val backBlocker = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = Unit
    }

    /** False: the back button does nothing while this screen is shown. */
    var isBackPressEnabled: Boolean = true
        set(value) {
            field = value
            backBlocker.isEnabled = !value
        }

    /** The free-trial plans of the host's offers. */
    val buttonsViewModel: OfferButtonsViewModel by activityViewModel()

    /** Whether the offer must be answered before the screen goes. */
    var isOfferForced = false
    var isOfferNotForced = true

    /** Shows [banner]'s media in [view] where [show], looping or not, with rounded corners or not, playing where [play]. */
    fun bindBanner(banner: SubscriptionSimpleBanner, view: SubscriptionBannerView, show: Boolean, loop: Boolean, roundCorners: Boolean, play: Boolean) {
        view.isVisible = show
        view.clipToOutline = roundCorners
        view.media.setMediaViewData(MediaViewData(banner.mediaType, banner.url))
        view.media.setLooping(loop)
        if (play) view.media.play()
    }

    /** The offer's terms, their links in its accent colour. */
    fun applyAccentColor(accentColor: String?, termsView: TermsAndConditionsView?) =
        termsView?.loadTerms(TERMS_FONT_SIZE, subscriptionViewModel.analyticsParam, activity, accentColor?.let(ColorParser::parseColor))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutRes(), container, false)

    companion object {
        private const val TERMS_FONT_SIZE = 12

        /** The packages that [toggle] names, its own first; null where it names none. */
        fun getFreeTrialItems(toggle: SubscriptionFreeTrialToggle): List<String>? =
            (listOfNotNull(toggle.packageId) + toggle.trialPackageIds.orEmpty()).takeIf { it.isNotEmpty() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)
    }

    /** Added while resumed, after the host's own, so that it comes first. */
    override fun onResume() {
        super.onResume()
        requireActivity().onBackPressedDispatcher.addCallback(backBlocker)
    }

    override fun onPause() {
        super.onPause()
        backBlocker.remove()
    }

    /** Shows [banner]'s media in [container], filling it; a video loops when [loop], plays silent when [muted] and starts at once when [autoPlay]. */
    fun bindOffer(banner: SubscriptionSimpleBanner, container: ViewGroup, fill: Boolean, loop: Boolean, muted: Boolean, autoPlay: Boolean) {
        container.removeAllViews()
        val size = if (fill) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val media = MediaView(container.context).apply {
            setMediaViewData(MediaViewData(banner.mediaType, banner.mediaUrl))
            setLooping(loop)
            setMuted(muted)
            bindLifecycle(viewLifecycleOwner)
        }
        container.addView(media, size, size)
        if (autoPlay) media.play()
    }
}
