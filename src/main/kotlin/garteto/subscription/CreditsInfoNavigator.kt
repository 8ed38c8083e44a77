/*
 * Starts the AI-credits info page from an activity, passing the source and the dark-mode flag as
 * the source and is_dark_mode extras.
 */
package garteto.subscription

import android.app.Activity
import android.content.Intent
import com.renlenex.subscription.credits.AiCreditInfoPageActivity

/** Opens the AI-credits page. */
class CreditsInfoNavigator {
    fun openCreditsInfo(activity: Activity, source: String, isDarkMode: Boolean) {
        activity.startActivity(Intent(activity, AiCreditInfoPageActivity::class.java).putExtra("source", source).putExtra("is_dark_mode", isDarkMode))
    }
}
