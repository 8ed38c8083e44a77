package com.renlenex.subscription.warmup

import androidx.viewpager2.widget.ViewPager2
import com.renlenex.subscription.gold.TransformableScreenParams

/** Marks the shown page's indicator; a drag by the user stops the auto-scroll when it is on. */
class MobileActivationWarmUpViewPagerCallback(
    private val fragment: MobileActivationWarmUpOfferFragment,
    private val params: TransformableScreenParams?,
    private val autoScrollEnabled: Boolean,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.binding?.indicatorsView?.selectIndicator(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (autoScrollEnabled && state == ViewPager2.SCROLL_STATE_DRAGGING) fragment.autoScrollTimer?.cancel()
    }
}
