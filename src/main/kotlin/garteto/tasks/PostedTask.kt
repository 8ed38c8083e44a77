package garteto.tasks

import android.view.View
import com.renlenex.growth.questionnaire.QuestionnaireFragment
import garteto.bindings.QuestionnaireBinding

/** Work posted to run after a layout pass. Case 28: the options list's scroll indicator shows while the list goes on below. */
class PostedTask(private val case: Int, private val binding: QuestionnaireBinding, private val fragment: QuestionnaireFragment) : Runnable {
    /**
     * Cases other than 28 do nothing.
     */
    override fun run() {
        when (case) {
            // Skips the update when the fragment's binding has changed since the post, so a stale
            // view is never touched.
            28 -> if (fragment.binding === binding) {
                // Direction 1 checks for more content below. INVISIBLE keeps the indicator's space
                // in the layout.
                binding.scrollIndicator.visibility =
                    if (binding.optionsRecyclerView.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
