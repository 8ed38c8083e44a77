package garteto.callbacks

import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.cancellation.SubscriptionOfferCancellationFragment
import garteto.databinding.CancellationFragmentBinding
import garteto.subscription.CancellationPackageBox

/**
 * A state change of a screen, by [type]. Equal callbacks are equal, so an observer of one is registered once.
 * Case 4: the plan picked in the win-back's package box ([payload]) becomes the buy button's plan and text.
 */
data class StateCallback(val target: Any, val type: Int, val binding: Any?, val payload: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            4 -> {
                val fragment = target as SubscriptionOfferCancellationFragment
                // A missing payload, or one of another type, does nothing.
                val box = payload as? CancellationPackageBox ?: return
                // value is the picked package's index. An index out of range is ignored; for
                // example, 3 in a list of three.
                val plan = box.packages.getOrNull(value as Int) ?: return
                // The first accent colour of the continue button is used, or null when there is
                // none.
                fragment.bindParagraph(Paragraph(plan.title, plan.subtitle), plan.id, box.continueButton?.accentColors?.firstOrNull(), null)
                (binding as CancellationFragmentBinding).paymentButton.mainTextView.text = plan.title.text
            }
        }
    }
}
