package garteto.popup

import androidx.fragment.app.Fragment
import garteto.objectremoval.RemovePresenter
import garteto.tutorial.TutorialPopup

/** When the removal onboarding [popup] is closed, the removal goes on ([kind] 2). */
class PopupDismissListener(
    private val presenter: RemovePresenter,
    private val popup: TutorialPopup,
    private val fragment: Fragment,
    private val sourceSid: String,
    private val kind: Int,
) {
    fun onDismiss() {
        // Only kind 2 goes on with the removal. onProceed may be null, and then nothing runs.
        if (kind == 2) presenter.onProceed?.invoke()
    }
}
