package garteto.callbacks

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.ixmebex.studio.impl.blemishFix.presentation.BlemishFixManualFragment
import com.renlenex.analytics.debug.components.experiments.CountryCodeAdapter.CountryCode

/**
 * Own callbacks that share this name, told apart by [kind].
 * 2: the auto result of the blemish fix, resized to the image ([binding] is the manual page): the page works on it.
 * 3: a country code picked on the debug country screen ([target] is that screen): saved as the override, and the
 * screen closes.
 */
class CountrySelectionCallback(private val kind: Int, private val binding: Any?, private val target: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // value must be a Bitmap here; any other type throws ClassCastException.
            2 -> (binding as BlemishFixManualFragment).getBlemishViewModel().changeSource(value as Bitmap)
            3 -> {
                val activity = target as Activity
                // apply writes asynchronously, so the save is not held up while the screen
                // finishes.
                activity.getSharedPreferences("com.renlenex.analytics.debug_screen_prefs", Context.MODE_PRIVATE)
                    .edit().putString("key_country_code", (value as CountryCode).code).apply()
                // RESULT_OK is set before finish so the caller learns that a code was chosen.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
