/*
 * Shows a challenge's participant count and, on a second line, its owner's username after an @.
 * Both go into a single TextView built in code from the Parcelable challenge argument.
 */
package garteto.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.renlenex.studio.R
import com.renlenex.studio.apiv3.model.Challenge

/** The participants of the challenge of the "intent.extra.CHALLENGE" argument: how many take part, and who started it. */
class ChallengeParticipantsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val challenge = arguments?.let { BundleCompat.getParcelable(it, "intent.extra.CHALLENGE", Challenge::class.java) }
        return TextView(inflater.context).apply {
            // With no argument or no challenge, the count reads 0 and the owner line is left out.
            // For example, 12 challengers and owner user1 give the formatted count, a new line and
            // @user1.
            text = getString(R.string.profile_challengers_count, (challenge?.challengersCount ?: 0).toString()) +
                (challenge?.owner?.let { "\n@" + it.username } ?: "")
        }
    }
}
