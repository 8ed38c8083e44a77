package garteto.socialconnections

import android.app.Activity
import android.widget.Toast
import com.renlenex.studio.R

/** The social connections setting while offline: the connections can't be read, so the user is told so. */
object SocialConnectionsNavigator {
    @JvmStatic
    fun open(activity: Activity?) {
        // With no activity there is no toast, and the call does nothing.
        activity ?: return
        // Always the connection error; no screen is opened.
        Toast.makeText(activity, R.string.gen_error_connection, Toast.LENGTH_SHORT).show()
    }
}
