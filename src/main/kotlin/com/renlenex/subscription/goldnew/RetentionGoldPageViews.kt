/*
 * Holds the retention gold page's views and bindings. The buy button carries the page's analytics
 * params. The plan view lists the tools a plan includes. The callback shows the banner once its
 * background loads. The two binding classes look up their views by id. Each binding's bind expects
 * every id it asks for to be in the inflated view.
 */
package com.renlenex.subscription.goldnew

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.studio.R
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.SubscriptionAnalyticsParam
import garteto.background.BackgroundCallback
import garteto.subscription.TierComparison

/** The page's buy button; it carries the analytics params of the page's session. */
class GoldPaymentButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    /**
     * Stays null until setParams is called, and only setParams can change it.
     */
    var analyticsParam: SubscriptionAnalyticsParam? = null
        private set

    fun setParams(param: SubscriptionAnalyticsParam) {
        analyticsParam = param
    }
}

/** The tools a plan includes, one row each. */
class TierComparableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    /**
     * Clears the old rows first, so binding again replaces the list instead of adding to it. A
     * null info or items list leaves the view empty.
     */
    fun bindComparison(comparison: TierComparison) {
        removeAllViews()
        comparison.info?.items.orEmpty().forEach { item ->
            addView(TextView(context).apply { text = context.getString(if (item.included) R.string.retention_gold_included else R.string.retention_gold_not_included, item.title) })
        }
    }
}

/** The banner area stays hidden until its background is set. */
class RetentionGoldPageFragmentLayoutCallback(private val fragment: RetentionGoldPageFragment) : BackgroundCallback {
    /**
     * The safe calls make this do nothing once the fragment's binding is null.
     */
    override fun onBackgroundLoaded(view: View) {
        fragment.binding?.bannerLayout?.isVisible = true
    }
}

class RetentionGoldPageFragmentBinding(
    val parent: ConstraintLayout,
    val bannerLayout: ViewGroup,
    val bannerView: MediaView,
    val closeButton: View,
    val logoImage: SimpleDraweeView,
    val introTitle: TextView,
    val introSubtitle: TextView,
    val tiersSection: View,
    val paymentButton: GoldPaymentButton,
    val paymentStateContainer: FrameLayout,
) {
    companion object {
        /**
         * Casts the root view to ConstraintLayout, so the layout's root must be one. Each id must
         * be found, because every constructor parameter is non-null.
         */
        fun bind(view: View) = RetentionGoldPageFragmentBinding(
            view as ConstraintLayout, view.findViewById(R.id.bannerLayout), view.findViewById(R.id.bannerView),
            view.findViewById(R.id.closeButton), view.findViewById(R.id.logoImage), view.findViewById(R.id.introTitle),
            view.findViewById(R.id.introSubtitle), view.findViewById(R.id.tiersSection), view.findViewById(R.id.paymentButton),
            view.findViewById(R.id.paymentStateContainer),
        )
    }
}

class FragmentSubscriptionLegacyTierComparingSectionBinding(
    val tierPlanLogo: SimpleDraweeView,
    val toolsSectionTitle: TextView,
    val comparableView: TierComparableView,
) {
    companion object {
        /**
         * Unlike the page binding, it needs no root cast; the view only has to contain the three
         * ids.
         */
        fun bind(view: View) = FragmentSubscriptionLegacyTierComparingSectionBinding(
            view.findViewById(R.id.tierPlanLogo), view.findViewById(R.id.toolsSectionTitle), view.findViewById(R.id.comparableView),
        )
    }
}
