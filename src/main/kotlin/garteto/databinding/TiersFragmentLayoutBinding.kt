/*
 * Gives typed access to every view of the tiers paywall: the switcher, the scrolling media and
 * title, the radio-box plan section, the pro toggle and its spacer, the action button, and the
 * footer texts with the terms view. It implements ViewBinding, so code that takes any binding can
 * use it through getRoot.
 */
package garteto.databinding

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.renlenex.studio.R
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.termsconditions.TermsAndConditionsView
import com.renlenex.subscription.tiers.TierActionButton
import com.renlenex.subscription.tiers.TierProToggleView
import com.renlenex.subscription.tiers.TierRadioBoxSection
import com.renlenex.subscription.tiers.TierSwitcherView

/** The views of the tiers paywall. */
class TiersFragmentLayoutBinding(
    val rootLayout: ConstraintLayout,
    val switcher: TierSwitcherView,
    val scrollView: ScrollView,
    val mediaView: MediaView,
    val title: TextView,
    val radioBoxSection: TierRadioBoxSection,
    val subsToggle: TierProToggleView,
    val toggleSpace: View,
    val actionButton: TierActionButton,
    val eyebrowText: TextView,
    val freeContinue: TextView,
    val footerText: TextView,
    val footerButton: TextView,
    val termsAndConditions: TermsAndConditionsView,
) : ViewBinding {
    /**
     * The root is the same ConstraintLayout that bind cast from the given view.
     */
    override fun getRoot() = rootLayout

    companion object {
        /**
         * Casts view to ConstraintLayout, so a root of any other type throws ClassCastException
         * before any lookup. The remaining thirteen ids are looked up in constructor order.
         */
        fun bind(view: View) = TiersFragmentLayoutBinding(
            view as ConstraintLayout, view.findViewById(R.id.switcher), view.findViewById(R.id.scrollView),
            view.findViewById(R.id.mediaView), view.findViewById(R.id.title), view.findViewById(R.id.radioBoxSection),
            view.findViewById(R.id.subsToggle), view.findViewById(R.id.toggleSpace), view.findViewById(R.id.actionButton),
            view.findViewById(R.id.eyebrowText), view.findViewById(R.id.freeContinue), view.findViewById(R.id.footerText),
            view.findViewById(R.id.footerButton), view.findViewById(R.id.termsAndConditions),
        )
    }
}
