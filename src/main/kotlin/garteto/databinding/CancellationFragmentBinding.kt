/*
 * Binds an already inflated win-back offer layout: bind casts the given view to the root
 * ConstraintLayout and finds the eleven other views by id beneath it, passing them in constructor
 * order. The class implements ViewBinding, so generic code reaches that same container through
 * getRoot.
 */
package garteto.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.renlenex.studio.R
import com.renlenex.subscription.cancellation.PaymentButtonView
import com.renlenex.subscription.gold.ParagraphView
import com.renlenex.subscription.termsconditions.TermsAndConditionsView
import com.renlenex.subscription.widgets.ui.SimpleButtonView

/** The views of layout cancellation_fragment: the win-back offer. */
class CancellationFragmentBinding(
    val maincontainer: ConstraintLayout,
    val containerOne: FrameLayout,
    val containerFragment: FrameLayout,
    val resubscribeParagraphView: ParagraphView,
    val freeTrialTextTop: TextView,
    val pickImage: ImageView,
    val paymentButton: PaymentButtonView,
    val ButtonContinue: SimpleButtonView,
    val closeButton: ImageView,
    val textCloseButton: TextView,
    val imageCloseButton: ImageView,
    val termsAndConditionsView: TermsAndConditionsView,
) : ViewBinding {
    override fun getRoot() = maincontainer

    companion object {
        /**
         * The view must itself be the ConstraintLayout root, or the cast throws
         * ClassCastException. The lookups must stay in the constructor's parameter order, since
         * several views share a type and a swapped id would still compile.
         */
        @JvmStatic
        fun bind(view: View) = CancellationFragmentBinding(
            view as ConstraintLayout, view.findViewById(R.id.containerOne), view.findViewById(R.id.containerFragment),
            view.findViewById(R.id.resubscribeParagraphView), view.findViewById(R.id.freeTrialTextTop), view.findViewById(R.id.pickImage),
            view.findViewById(R.id.paymentButton), view.findViewById(R.id.ButtonContinue), view.findViewById(R.id.closeButton),
            view.findViewById(R.id.textCloseButton), view.findViewById(R.id.imageCloseButton), view.findViewById(R.id.termsAndConditionsView),
        )
    }
}
