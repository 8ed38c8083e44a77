/*
 * Binds the square-banner offer's views, found by id in bind, and fills them from an
 * OfferSquareBanner. bindBanner sets the title and description, paints the title's parent view
 * with the banner's colour (white given as the default), and rebuilds one button per plan. A
 * button's tap hands the plan's first package to onPlan, and the close view calls onClose.
 */
package garteto.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renlenex.studio.R
import garteto.color.ColorParser
import garteto.subscriptiondomain.OfferSquareBanner

/** The views of the square-banner offer. */
class SubscriptionSquareBannerBinding(
    private val rootView: View,
    val bannerTitle: TextView,
    val bannerDescription: TextView,
    val bannerButtons: LinearLayout,
    val bannerClose: View,
) : ViewBinding {
    override fun getRoot() = rootView

    /** Shows [banner]: a button a plan, which buys the plan's first package. */
    fun bindBanner(banner: OfferSquareBanner, onPlan: (String) -> Unit, onClose: () -> Unit) {
        bannerTitle.text = banner.title
        bannerDescription.text = banner.description
        (bannerTitle.parent as View).setBackgroundColor(ColorParser.parseColorOrDefault(0xFFFFFFFF.toInt(), banner.backgroundColor.orEmpty()))
        // Buttons from an earlier bindBanner call are dropped here, so binding again replaces them
        // rather than adding more.
        bannerButtons.removeAllViews()
        banner.buttons.forEach { plan ->
            bannerButtons.addView(Button(rootView.context).apply {
                // Null parts are skipped: title "Yearly" with no subtitle gives "Yearly", and with
                // subtitle "Save 20%" gives two lines.
                text = listOfNotNull(plan.title, plan.subtitle).joinToString("\n")
                // A plan with a null or empty package list gets a disabled button.
                isEnabled = !plan.plans().isNullOrEmpty()
                // plans() is read again at tap time, not when the button is built.
                setOnClickListener { plan.plans()?.firstOrNull()?.let(onPlan) }
            })
        }
        bannerClose.setOnClickListener { onClose() }
    }

    companion object {
        fun bind(view: View) = SubscriptionSquareBannerBinding(
            view, view.findViewById(R.id.bannerTitle), view.findViewById(R.id.bannerDescription),
            view.findViewById(R.id.bannerButtons), view.findViewById(R.id.bannerClose),
        )
    }
}
