package garteto.prefs

import android.content.Context

/** The name of the app's shared preferences. */
object PrefsNameProvider {
    /**
     * Package name plus "_preferences", e.g. "a.b" gives "a.b_preferences".
     */
    @JvmStatic
    fun prefsName(context: Context): String = context.packageName + "_preferences"
}
