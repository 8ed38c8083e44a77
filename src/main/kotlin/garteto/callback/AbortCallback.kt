package garteto.callback

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** The action callbacks of the screens that are closed after their action; [case] names the screen. */
class AbortCallback(private val receiver: Any, private val case: Int) : (String) -> Unit {
    override fun invoke(action: String) {
        // Any other case is ignored.
        when (case) {
            23 -> (receiver as com.ixmebex.studio.impl.common.brushFragment.BeautifyBrushFragment).onBrushAborted(action)
            // The subscription alert: its action is a deep link of the app, opened when something handles it.
            20 -> (receiver as Fragment).activity?.let { activity ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action)).setPackage(activity.packageName)
                // setPackage keeps the link inside this app. The resolve check is needed because
                // startActivity would throw ActivityNotFoundException when nothing matches. Once
                // the fragment is detached, activity is null and nothing opens.
                if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
            }
        }
    }
}
