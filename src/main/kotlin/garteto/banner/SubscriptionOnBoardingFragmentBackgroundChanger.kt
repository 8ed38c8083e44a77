package garteto.banner

import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.renlenex.subscription.onboarding.SubscriptionOnBoardingFragment
import garteto.color.ColorParser
import garteto.subscription.OnBoardingBannerContent
import garteto.subscription.OnBoardingSettings

/**
 * The onboarding banner turned to another page: the screen takes that page's background (else the
 * settings' one), text, button and skip-button text colour; the skip button shows from its page on,
 * and before it only where it is kept once shown. [case] is this callback's number among the fragment's.
 */
class SubscriptionOnBoardingFragmentBackgroundChanger(
    private val fragment: SubscriptionOnBoardingFragment,
    @Suppress("UNUSED_PARAMETER") case: Int,
    private val content: OnBoardingBannerContent,
    private val settings: OnBoardingSettings,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A position beyond the content's items changes nothing.
        val item = content.items.getOrNull(position) ?: return
        // A blank page colour falls back to the settings' one; if that is blank too, the
        // background is left as it is.
        val color = item.backgroundColor?.takeIf { it.isNotBlank() } ?: settings.backgroundColor
        // A colour that cannot be parsed gives black.
        if (color.isNotBlank()) fragment.parentLayout.setBackgroundColor(ColorParser.parseColorOrDefault(Color.BLACK, color))
        fragment.applyBannerItem(item)
        fragment.applyButtonData(item.button)
        item.closeButtonTextColor?.let {
            fragment.closeButtonTextColor = it
            fragment.closeBtnView.setTextColor(ColorParser.parseColor(it))
        }
        // Without skip-button settings, the close button's visibility is left as it is.
        val skip = settings.skipButton ?: return
        val close = fragment.closeBtnView
        // Otherwise it is hidden, unless closeBehavior holds and it already shows, which keeps it
        // shown.
        if (skip.button?.show == true && position >= fragment.closeButtonShowPosition) close.visibility = View.VISIBLE
        else if (!(fragment.closeBehavior && close.visibility == View.VISIBLE)) close.visibility = View.GONE
    }
}
