/*
 * Registered on the warm-up pager; each selected page marks the matching indicator through the
 * fragment's binding.
 */
package com.renlenex.subscription.warmup

import androidx.viewpager2.widget.ViewPager2
import com.renlenex.subscription.gold.TransformableScreenParams

/** Marks the shown page's indicator. */
class MobileActivationWarmUpViewPagerCallback(
    private val fragment: MobileActivationWarmUpOfferFragment,
    private val params: TransformableScreenParams?,
    private val autoScrollEnabled: Boolean,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // When the binding or its indicators view is null, nothing is marked.
        fragment.binding?.indicatorsView?.selectIndicator(position)
    }
}
