// Stand-in for the sign-in service, which is not rebuilt here: it tells the user that sign-in is not
// available and never signs anyone in.
package garteto.login

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import com.renlenex.studio.R

class StandInLoginLauncher : LoginLauncher {
    override suspend fun openLogin(activity: Activity, data: Bundle, source: String): LoginResult {
        Toast.makeText(activity, R.string.sign_in_unavailable, Toast.LENGTH_SHORT).show()
        return LoginResult.Cancelled
    }
}
