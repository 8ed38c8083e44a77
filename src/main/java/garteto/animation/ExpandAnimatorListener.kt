/*
 * Keeps an expandable text view's text in step with its expand or collapse animation. At start it
 * records the opposite of the current collapsed state as the target and shows the full text; at
 * end it shows the text for the final state.
 */
package garteto.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.renlenex.view.extensions.ExpandableTextView

class ExpandAnimatorListener(
    private val textView: ExpandableTextView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)

        textView.targetCollapsed = !textView.collapsed
        textView.setText(textView.originalText)
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        textView.setText(
            if (textView.collapsed) {
                textView.collapsedText
            } else {
                textView.originalText
            })

        // Height returns to wrap content so the view sizes itself to the text just set.
        val params = textView.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        textView.layoutParams = params
    }
}
