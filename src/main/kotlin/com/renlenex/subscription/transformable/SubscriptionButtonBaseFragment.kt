package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** An offer screen's fragment: its layout, set up once its view is there. */
abstract class SubscriptionButtonBaseFragment : Fragment() {
    open fun getLayoutRes(): Int = getLayoutId()

    open fun getLayoutId(): Int = 0

    open fun setupViews(view: View, savedInstanceState: Bundle?) = onLayoutReady(view, savedInstanceState)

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutRes(), container, false)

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

    /** Shows [banner]'s media in [container], filling it; a video loops when [loop] and starts at once when [autoPlay]. */
    fun bindOffer(banner: SubscriptionSimpleBanner, container: ViewGroup, fill: Boolean, loop: Boolean, muted: Boolean, autoPlay: Boolean) {
        container.removeAllViews()
        val size = if (fill) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val media = MediaView(container.context).apply {
            setMediaViewData(MediaViewData(banner.mediaType, banner.mediaUrl))
            setLooping(loop)
            bindLifecycle(viewLifecycleOwner)
        }
        container.addView(media, size, size)
        if (autoPlay) media.play()
    }
}
