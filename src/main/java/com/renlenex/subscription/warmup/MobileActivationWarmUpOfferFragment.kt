/*
 * Shows a paged warm-up offer: onCreateView inflates the layout and builds the binding, and
 * onViewCreated sets a pager adapter from the screen arguments and any saved page list. It then
 * collects offer data to fill the pages, place the indicators and start auto-scroll, and handles
 * shared Advance and Reset pager events. The binding is cleared in onDestroyView, so every later
 * access goes through safe calls and does nothing once the view is gone. Pages are saved to the
 * instance state under the same key that onViewCreated reads back.
 */
package com.renlenex.subscription.warmup

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Timer
import garteto.color.ColorParser
import garteto.databinding.MobileActivationWarmUpOfferBinding
import garteto.di.AppKoinComponent
import garteto.util.spToPx
import garteto.warmup.AutoScrollTask
import garteto.warmup.OfferViewModel
import garteto.warmup.ScreenViewModel
import garteto.warmup.WarmUpPagerAdapter
import garteto.warmup.WarmUpSharedViewModel

class MobileActivationWarmUpOfferFragment : Fragment(), AppKoinComponent {
    /**
     * viewModel() scopes a model to this fragment, while sharedViewModel() shares one with the
     * host activity's other screens.
     */
    val offerViewModel: OfferViewModel by viewModel()
    val warmUpViewModel: WarmUpSharedViewModel by sharedViewModel()
    val commonViewModel: SubscriptionCommonViewModel by sharedViewModel()
    val screenViewModel: ScreenViewModel by viewModel()
    val analyticsViewModel: SubscriptionAnalyticsViewModel by sharedViewModel()
    /**
     * Stays "top" until collected data gives a position; only "bottom" moves the indicators and
     * allows auto-scroll.
     */
    var indicatorPosition = "top"
    var autoScrollTimer: Timer? = Timer()
    /**
     * Null until the first non-empty data arrives, so the Advance check on false does not fire
     * before then.
     */
    var hasCaption: Boolean? = null
    var lastPageIndex: Int? = null
    /**
     * When true, onDestroy leaves the timer running and still set.
     */
    var keepTimer = false
    private var autoScrollTask: AutoScrollTask? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    var binding: MobileActivationWarmUpOfferBinding? = null

    /**
     * Null when the view is gone or no adapter was set because the screen arguments were missing.
     */
    val pageAdapter: WarmUpPagerAdapter?
        get() = binding?.viewPager?.adapter as? WarmUpPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.mobile_activation_warm_up_offer,
            container, false
        )

        // Each required view is looked up by id, and a missing one throws with that id's resource
        // name.
        val viewId = R.id.indicatorsView
        val indicatorsView: SubscriptionIndicatorsView? = view.findViewById(viewId)
        if (indicatorsView != null) {
            val constraintLayout = view as ConstraintLayout
            // Shadows the outer viewId, so the message below names the pager while the outer else
            // names the indicators view.
            val viewId = R.id.viewPager
            val viewPager: ViewPager2? = view.findViewById(viewId)
            if (viewPager != null) {
                binding = MobileActivationWarmUpOfferBinding(constraintLayout, indicatorsView,
                    constraintLayout, viewPager
                )
                return constraintLayout
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId)))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the timer is cancelled and nulled, later data emissions skip scheduling
        // auto-scroll.
        if (!keepTimer) {
            autoScrollTimer?.cancel()
            autoScrollTimer = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes any coroutine or pager event that runs after the view is
        // destroyed a no-op.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the adapter's pages, or null with no adapter, so a recreated view can refill the
        // pager.
        outState.putParcelableArrayList(
            "mobile_activation_warm_up_page_list",
            pageAdapter?.pages
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without these params no adapter is set and the activity is finished, so the addPage
        // calls below find no adapter.
        val params = (arguments?.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams)
        val pageList = savedInstanceState?.getParcelableArrayList<MobileActivationWarmUpContent>(
            "mobile_activation_warm_up_page_list"
        ) ?: arrayListOf()
        if (params != null) {
            val pageAdapter = WarmUpPagerAdapter(
                fragment = this,
                pages = pageList,
                sourceSid = params.subscriptionAnalyticsParam.sourceSid,
                subParams = params.copy(
                    subscriptionAnalyticsParam = params.subscriptionAnalyticsParam.copy(
                        originSid = params.subscriptionAnalyticsParam.sourceSid,
                        sourceSid = offerViewModel.sourceSid.get()
                    ),
                    isWarmUpActive = true
                )
            )
            binding?.viewPager?.adapter = pageAdapter
        } else {
            activity?.finish()
        }

        // Captured by the collector, which overwrites it from each emission.
        var autoScrollEnabled = false

        offerViewModel.getData(params?.subscriptionAnalyticsParam?.touchPoint)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view lifecycle is destroyed, so it never outlives the
            // binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                offerViewModel.data.collect {
                    if (it.pages.isNotEmpty()) {
                        binding?.let { binding ->
                            hasCaption = !it.caption.isNullOrEmpty()
                            // A null position keeps the previous value rather than resetting to
                            // "top".
                            indicatorPosition = it.position ?: indicatorPosition
                            autoScrollEnabled = it.autoScroll
                            if (indicatorPosition == "bottom") {
                                // Move the indicators to the bottom of the screen
                                val constraintSet = ConstraintSet()
                                constraintSet.clone(binding.constraintLayout)
                                // 42 sp is converted to pixels for the bottom margin.
                                val margin = 42.spToPx
                                constraintSet.connect(
                                    R.id.indicatorsView,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM,
                                    margin
                                )
                                // Clearing the top link stops the indicators from being pinned to
                                // both ends.
                                constraintSet.clear(
                                    R.id.indicatorsView,
                                    ConstraintSet.TOP
                                )
                                constraintSet.applyTo(binding.constraintLayout)
                            }
                            val pages = it.pages
                            // For example, four pages with a caption give three indicators, while
                            // two pages with a caption give one, and no indicators are created for
                            // that.
                            var pageCount = pages.size
                            // The caption page gets no indicator
                            if (hasCaption == true) {
                                pageCount -= 1
                            }

                            if (pageCount > 1) {
                                // A missing background colour falls back to black.
                                val color = it.backgroundColor?.let {
                                    ColorParser.parseColor(it)
                                } ?: Color.BLACK
                                binding.indicatorsView.createIndicators(pageCount, color)
                                binding.indicatorsView.selectIndicator(0)
                            }
                            if (autoScrollEnabled) {
                                val timer = autoScrollTimer
                                // Auto-scroll needs both bottom placement and a live timer. The
                                // old task is cancelled first so repeated emissions do not stack
                                // tasks, and the new one runs every 5000 ms after a 5000 ms delay.
                                if (indicatorPosition == "bottom" && timer != null) {
                                    autoScrollTask?.cancel()
                                    autoScrollTask = AutoScrollTask(this@MobileActivationWarmUpOfferFragment, timer)
                                        .also { timer.scheduleAtFixedRate(it, 5000L, 5000L) }
                                }
                            }
                            // Only one callback stays registered, built with the auto-scroll flag
                            // just read.
                            pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
                            pageChangeCallback = MobileActivationWarmUpViewPagerCallback(this@MobileActivationWarmUpOfferFragment, params, autoScrollEnabled)
                                .also { binding.viewPager.registerOnPageChangeCallback(it) }

                            // Keeps all other pages alive off screen. Five pages give a limit of
                            // four, and one page gives a limit of one, because ViewPager2 does not
                            // accept a limit below one.
                            val offScreenPageLimit = maxOf(
                                1, pages.size - 1
                            )
                            binding.viewPager.offscreenPageLimit = offScreenPageLimit
                            lastPageIndex = pages.lastIndex
                            // The collected pages are appended by index after any restored pages
                            // already in the adapter.
                            pages.forEachIndexed { index, page ->
                                pageAdapter?.addPage(
                                    MobileActivationWarmUpContent(
                                        index,
                                        page.offerType,
                                        page, hasCaption, indicatorPosition
                                    )
                                )
                            }
                        }
                        // Runs for any non-empty data, even when the binding is already gone.
                        commonViewModel.setLoading(false)
                    }
                }
            }
        }

        warmUpViewModel.pager.onEach {
            when (it) {
                WarmUpEvent.Advance -> {
                    // With no caption, an Advance on the last page ends the warm-up instead of
                    // moving.
                    if (hasCaption == false && binding?.viewPager?.currentItem == lastPageIndex) {
                        commonViewModel.setWarmUpInProgress(false)
                        return@onEach
                    }
                    val currentItem = binding?.viewPager?.currentItem?.plus(1) ?: return@onEach
                    // Stops at the end. With four pages and the current item at 3, the next index
                    // 4 equals the size, so nothing moves.
                    if (currentItem == pageAdapter?.pages?.size) {
                        return@onEach
                    }
                    binding?.viewPager?.setCurrentItem(currentItem, true)
                }

                WarmUpEvent.Reset -> {
                    // Asks for the index equal to the page count without animation, and for an
                    // empty or missing adapter that index is 0.
                    binding?.viewPager?.setCurrentItem(
                        pageAdapter?.pages?.size ?: 0,
                        false
                    )
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Gets autoScrollEnabled as it stands now; collection replaces it once the data sets it.
        pageChangeCallback = MobileActivationWarmUpViewPagerCallback(this, params, autoScrollEnabled)
            .also { binding?.viewPager?.registerOnPageChangeCallback(it) }
    }
}
