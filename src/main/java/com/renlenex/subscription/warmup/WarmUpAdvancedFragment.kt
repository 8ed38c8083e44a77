/*
 * Shows a warm-up pager whose pages, decorations and skip button come from the screen view model's
 * `status` flow. `onViewCreated` reads the transformable params from the arguments and builds the
 * pager adapter; without params it finishes the activity. It then starts the data fetch and
 * collects the status to style the screen and fill the adapter once. A page-change callback drives
 * the indicators, the analytics and a full-screen mode, and shared navigation events scroll the
 * pager. The adapter's pages are saved in the state bundle so a recreated view starts with them
 * and is not filled again.
 */
package com.renlenex.subscription.warmup

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.renlenex.imageloader.loadImage
import com.renlenex.presenter.R
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.transformable.defaultStrokeWidth
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import kotlin.math.max
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import garteto.color.ColorParser
import garteto.databinding.WarmUpAdvancedFragmentLayoutBinding
import garteto.di.KoinContextComponent
import garteto.graphics.SolidColorFilter
import garteto.subscription.TextConfigBinder
import garteto.viewbinding.viewBinding
import garteto.warmup.ScreenViewModel
import garteto.warmup.WarmUpPagerAdapter
import garteto.warmup.WarmUpSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WarmUpAdvancedFragment : Fragment(R.layout.warm_up_advanced_fragment_layout), KoinContextComponent {
    /**
     * The binding comes from the fragment's view, so it is read only inside view callbacks and the
     * flows started from them.
     */
    private val viewBinding by viewBinding(WarmUpAdvancedFragmentLayoutBinding::bind)

    /**
     * Scoped to this fragment, while the three `sharedViewModel` delegates below come from the
     * host activity and are shared with sibling screens.
     */
    private val warmUpViewModel: ScreenViewModel by viewModel()
    private val appViewModel: WarmUpSharedViewModel by sharedViewModel()
    private val commonViewModel: SubscriptionCommonViewModel by sharedViewModel()
    private val analyticsViewModel: SubscriptionAnalyticsViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view, so recreating the view does not fire
        // the open event again.
        warmUpViewModel.run { fireMonetizationOpenEvent(screenType = SourceParam.WARMUP_ADVANCED.value) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in `onDestroy` rather than when the view is destroyed, so the holder outlives
        // view recreation.
        warmUpViewModel.resourceHolder.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores null when no adapter was set, for example when params were missing.
        outState.putParcelableArrayList(WARM_UP_PAGES_LIST_KEY, warmUpAdapter?.pages)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null when the key is absent or holds another type, which leads to
        // the activity finishing below.
        val params = arguments?.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams

        // The copy carries this session's id and the trigger. It is pushed to the shared analytics
        // model only when non-null and is reused later for the last-page event.
        val subscriptionAnalyticsParam = params?.subscriptionAnalyticsParam?.copy(
            sessionId = warmUpViewModel.sessionId,
            trigger = "warmup_advanced"
        ).also { analyticsParam ->
            if (analyticsParam != null) analyticsViewModel.setAnalyticsParam(analyticsParam)
        }

        // Empty on first launch. After recreation it holds the saved pages, which makes the
        // adapter non-empty and skips the fill loop further down.
        val pagesList = savedInstanceState?.getParcelableArrayList<WarmUpAdvancedContent>(WARM_UP_PAGES_LIST_KEY) ?: arrayListOf()

        if (params != null) {
            // The adapter gets its own copy of the params, with the studio user id added and
            // `initialIntent` set.
            val adapter = WarmUpPagerAdapter(
                this,
                pagesList,
                warmUpViewModel.sessionId,
                params.copy(
                    subscriptionAnalyticsParam = params.subscriptionAnalyticsParam.copy(
                        sessionId = warmUpViewModel.sessionId,
                        studioUserId = warmUpViewModel.userRepo.getStudioUserId()
                    ),
                    initialIntent = true
                )
            )
            viewBinding.warmUpPager.adapter = adapter
        } else {
            // Code after this still runs with null params, so the fetch below gets an empty touch
            // point.
            activity?.finish()
        }

        warmUpViewModel.run {
            // `orEmpty` turns a missing touch point into an empty string rather than skipping the
            // fetch.
            fetchWarmUpAdvancedData(params?.subscriptionAnalyticsParam?.touchPoint.orEmpty())
        }

        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view lifecycle drops below CREATED and restarts on
            // re-entry, so each emission re-applies the whole setup.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // An emission with no pages leaves the screen untouched.
                warmUpViewModel.status.collect { entity ->
                    if (entity.pages.isEmpty()) return@collect
                    // background
                    entity.backgroundImage.run {
                        // With no image URL the background keeps its layout visibility.
                        if (this.isNotEmpty()) {
                            viewBinding.warmUpBackground.apply {
                                visibility = View.VISIBLE
                                loadImage(this@run)
                            }
                        }
                    }
                    // title
                    entity.title.run {
                        if (text.isNotEmpty()) {
                            viewBinding.warmUpTitle.apply {
                                visibility = View.VISIBLE
                                TextConfigBinder.applyTextConfig(this, this@run)
                            }
                        }
                    }
                    // background logo
                    viewBinding.warmUpBackgroundLogo.visibility = View.VISIBLE
                    // Tints the logo background only when a shadow color is supplied.
                    if (entity.shadowColor.isNotEmpty()) {
                        viewBinding.warmUpBackgroundLogo.background.setColorFilter(
                            SolidColorFilter(ColorParser.parse(entity.shadowColor))
                        )
                    }
                    // skip
                    entity.skipButton.let { skipButton ->
                        if (skipButton != null) {
                            viewBinding.warmUpSkip.apply {
                                visibility = View.VISIBLE

                                // Both gradient colors are transparent, so the button shows only
                                // the gray rounded stroke.
                                background = GradientDrawable(
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
                                ).apply {
                                    cornerRadius = 72f
                                    setStroke(defaultStrokeWidth, Color.GRAY)
                                }

                                text = skipButton.buttonContent?.text
                                // Falls back to gray when the button content or its color is
                                // missing.
                                setTextColor(skipButton.buttonContent?.color?.let { ColorParser.parse(it) } ?: Color.GRAY)

                                setOnClickListener(SkipButtonClickListener(this@WarmUpAdvancedFragment, skipButton))
                            }
                        }
                    }

                    viewBinding.warmUpPager.apply {
                        // Keeps every other page attached: 4 pages give a limit of 3, and 1 page
                        // gives max(1, 0) = 1.
                        offscreenPageLimit = max(1, entity.pages.size - 1)
                    }

                    val pages = entity.pages
                    val totalSize = pages.size

                    // One indicator per page in the parsed color, with the first one selected to
                    // match the pager's start.
                    viewBinding.warmUpIndicators.createIndicators(totalSize, ColorParser.parse(entity.indicator))
                    viewBinding.warmUpIndicators.selectIndicator(0)

                    // Running index stored in each page, so 3 pages get 0, 1 and 2, each with a
                    // total of 3.
                    var adapterIndex = 0
                    // Filling only an empty adapter stops restored state or repeated emissions
                    // from adding duplicate pages.
                    if (warmUpAdapter?.pages.isNullOrEmpty()) for (pageData in pages) {
                        warmUpAdapter?.addPage(
                            WarmUpAdvancedContent(
                                adapterIndex++,
                                pageData,
                                pageData.offerScreenType,
                                totalSize
                            )
                        )
                    }

                    viewBinding.warmUpPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            viewBinding.warmUpIndicators.selectIndicator(position)

                            // analytics
                            val offerCounter = warmUpAdapter?.pages?.size
                            val analyticsParams = analyticsViewModel.analyticsParam
                            // True only on the last page: with 3 pages, position 2 gives 3 − 2 =
                            // 1.
                            if (offerCounter != null && offerCounter - position == 1) {
                                subscriptionAnalyticsParam?.let {
                                    warmUpViewModel.trackOfferOpenFromWarmUpFlow(it, analyticsParams)
                                }
                            }

                            // A missing adapter counts as one page, so only position 0 is treated
                            // as last.
                            val isLastPage = position == (offerCounter ?: 1) - 1
                            // Full screen applies to a single-page flow, or to the last page when
                            // a discount description exists.
                            val isFullScreen = offerCounter == 1 || (isLastPage && entity.discountDescription.isNotEmpty())

                            if (isFullScreen) {
                                // full screen mode
                                with(viewBinding) {
                                    warmUpSkip.visibility = View.GONE
                                    warmUpTitle.visibility = View.GONE
                                    warmUpBackground.visibility = View.GONE
                                    warmUpIndicators.visibility = View.GONE
                                    warmUpBackgroundLogo.visibility = View.GONE
                                }
                                // Stretches the pager over the space freed by the hidden
                                // decorations.
                                viewBinding.warmUpPager.layoutParams.apply {
                                    height = ViewGroup.LayoutParams.MATCH_PARENT
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                }
                            }

                            // Swiping is turned off in full-screen mode and back on otherwise, so
                            // the user can't swipe away from a full-screen page.
                            viewBinding.warmUpPager.isUserInputEnabled = !isFullScreen
                        }
                    })

                    appViewModel.navigationState
                        .onEach {
                            when (it) {
                                // Jumps without animation, using the page count as the target
                                // item.
                                WarmUpEvent.ScrollToLast -> viewBinding.warmUpPager.setCurrentItem(warmUpAdapter?.pages?.size ?: 0, false)
                                WarmUpEvent.ScrollToNext -> {
                                    val currentItem = viewBinding.warmUpPager.currentItem + 1
                                    // Ignored past the end: with 3 pages at position 2, the next
                                    // item is 3, which equals the size.
                                    if (currentItem == warmUpAdapter?.pages?.size) return@onEach
                                    viewBinding.warmUpPager.setCurrentItem(currentItem, true)
                                }
                            }
                        }
                        .launchIn(viewLifecycleOwner.lifecycleScope)
                }
            }
        }
    }

    /**
     * Null until an adapter of this type is attached to the pager.
     */
    private val warmUpAdapter: WarmUpPagerAdapter?
        get() = viewBinding.warmUpPager.adapter as? WarmUpPagerAdapter

    companion object {
        private const val WARM_UP_PAGES_LIST_KEY = "warm_up_pages_list_key"
    }
}
