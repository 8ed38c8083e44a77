package garteto.challengefeed

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/** The buttons under a challenge: what they act through is the screen's [ActionsCallback]. */
class ChallengeButtonsView(context: Context) : LinearLayout(context) {
    /**
     * The screen hosting the buttons implements this. Sharing starts from buttonsView.
     */
    interface ActionsCallback {
        /** The buttons' view, from which the challenges are shared. */
        val buttonsView: View
    }
}
