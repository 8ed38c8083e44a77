package garteto.preferences

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.context.GlobalContext

/** The app's own preferences file. */
class AppPreferences(private val context: Context) {
    /**
     * Opens the file by name on each call, in private mode.
     */
    fun preferences(): SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** Gives the preferences of the running app. */
    class Holder {
        // Needs Koin to be started, because it takes the Context from the global Koin.
        fun instance(): AppPreferences = AppPreferences(GlobalContext.get().get())
    }

    companion object {
        @JvmField val holder = Holder()
    }
}
