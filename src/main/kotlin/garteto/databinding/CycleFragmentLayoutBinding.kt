/*
 * Binds an already inflated cycle offer layout whose root is a ScrollView: bind casts the view and
 * finds ten child views by id, in constructor order. toggle and toggleState both return
 * trialToggle, so they and that field name the same view.
 */
package garteto.databinding

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.renlenex.studio.R
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.cycle.CycleSwitcherView
import com.renlenex.subscription.cycle.SubscriptionRadioBoxDSSection
import com.renlenex.subscription.termsconditions.TermsAndConditionsView
import com.renlenex.subscription.viewcomponent.SubscriptionToggleViewModified

/** The views of the cycle offer. */
class CycleFragmentLayoutBinding(
    val rootLayout: ScrollView,
    val cycleSwitcher: CycleSwitcherView,
    val mediaView: MediaView,
    val title: TextView,
    val subTitle: TextView,
    val radioBoxSection: SubscriptionRadioBoxDSSection,
    val description: TextView,
    val trialToggle: SubscriptionToggleViewModified,
    val ctaButton: TextView,
    val seeMore: TextView,
    val termsAndConditions: TermsAndConditionsView,
) : ViewBinding {
    /** The free-trial toggle, under the names that its observer uses. */
    val toggle: SubscriptionToggleViewModified? get() = trialToggle
    /**
     * Returns the same view as toggle, but with a non-null type.
     */
    val toggleState: SubscriptionToggleViewModified get() = trialToggle

    override fun getRoot() = rootLayout

    companion object {
        /**
         * Passing a view that is not a ScrollView throws ClassCastException at the cast; views are
         * found only under that root, so the layout must be fully inflated first.
         */
        fun bind(view: View) = CycleFragmentLayoutBinding(
            view as ScrollView, view.findViewById(R.id.cycleSwitcher), view.findViewById(R.id.mediaView), view.findViewById(R.id.title),
            view.findViewById(R.id.subTitle), view.findViewById(R.id.radioBoxSection), view.findViewById(R.id.description),
            view.findViewById(R.id.trialToggle), view.findViewById(R.id.ctaButton), view.findViewById(R.id.seeMore),
            view.findViewById(R.id.termsAndConditions),
        )
    }
}
