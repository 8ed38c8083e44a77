package garteto.scroll

import android.view.View
import android.view.ViewTreeObserver
import garteto.bindings.QuestionnaireBinding

/** The pills' scroll indicator shows while there is more below. */
class ScrollChangedListener(private val binding: QuestionnaireBinding) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // INVISIBLE rather than GONE, so hiding the indicator does not shift the layout.
        binding.scrollIndicator.visibility = if (binding.pillsScrollView.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
    }
}
