/*
 * Shows a long toast that the challenge has ended; a null activity shows nothing.
 */
package garteto.dialogs

import android.app.Activity
import android.widget.Toast
import com.renlenex.studio.R

/** Messages of the challenge pages. */
object ChallengeMessages {
    fun showEnded(activity: Activity?) {
        activity ?: return
        Toast.makeText(activity, R.string.challenge_ended, Toast.LENGTH_LONG).show()
    }
}
