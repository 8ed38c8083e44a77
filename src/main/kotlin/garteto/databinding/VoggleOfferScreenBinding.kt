/*
 * Keeps the voggle offer's views: frame animation, paragraph, timeline, a slot for the
 * subscription banner, an overlay text and the terms view. bind fills them from an existing root,
 * and getRoot exposes that root through ViewBinding.
 */
package garteto.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renlenex.studio.R
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.gold.ParagraphView
import com.renlenex.subscription.termsconditions.TermsAndConditionsView

/** The views of the voggle offer. */
class VoggleOfferScreenBinding(
    private val rootView: View,
    val voggleFrameAnimation: MediaView,
    val voggleParagraph: ParagraphView,
    val voggleTimeline: LinearLayout,
    val voggleSubscriptionBannerSlot: FrameLayout,
    val voggleOfferOverlay: TextView,
    val termsOfUse: TermsAndConditionsView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Looks up each id in constructor order. The banner slot is an empty FrameLayout that a
         * caller fills with content later.
         */
        fun bind(view: View) = VoggleOfferScreenBinding(
            view, view.findViewById(R.id.voggleFrameAnimation), view.findViewById(R.id.voggleParagraph),
            view.findViewById(R.id.voggleTimeline), view.findViewById(R.id.voggleSubscriptionBannerSlot),
            view.findViewById(R.id.voggleOfferOverlay), view.findViewById(R.id.termsOfUse),
        )
    }
}
