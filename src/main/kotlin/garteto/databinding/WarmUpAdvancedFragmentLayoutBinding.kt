/*
 * Holds the advanced warm-up screen: the pager of pages, the background image, logo and title
 * behind it, the skip text and the page indicators. bind finds them all in an existing root.
 */
package garteto.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.renlenex.studio.R
import com.renlenex.subscription.warmup.SubscriptionIndicatorsView

/** The views of layout warm_up_advanced_fragment_layout: the advanced warm-up's pager and what lies over it. */
class WarmUpAdvancedFragmentLayoutBinding(
    private val rootView: View,
    val warmUpPager: ViewPager2,
    val warmUpBackground: ImageView,
    val warmUpTitle: TextView,
    val warmUpBackgroundLogo: View,
    val warmUpSkip: TextView,
    val warmUpIndicators: SubscriptionIndicatorsView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * The warmUpIndicators view is looked up with the rest; keeping it in step with
         * warmUpPager is left to the caller.
         */
        @JvmStatic
        fun bind(view: View) = WarmUpAdvancedFragmentLayoutBinding(
            view, view.findViewById(R.id.warmUpPager), view.findViewById(R.id.warmUpBackground), view.findViewById(R.id.warmUpTitle),
            view.findViewById(R.id.warmUpBackgroundLogo), view.findViewById(R.id.warmUpSkip), view.findViewById(R.id.warmUpIndicators),
        )
    }
}
