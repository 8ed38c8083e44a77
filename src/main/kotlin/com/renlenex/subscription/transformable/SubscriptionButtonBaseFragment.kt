package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.view.isVisible
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.subscription.SubscriptionFreeTrialToggle
import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.SubscriptionViewModel
import com.renlenex.subscription.termsconditions.TermsAndConditionsView
import com.renlenex.subscription.viewcomponent.SubscriptionBannerView
import garteto.color.ColorParser
import garteto.subscription.OfferButtonsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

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

    open fun initViews(view: View, savedInstanceState: Bundle?) {}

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
}
