package garteto.social

import android.content.Intent
import android.os.Bundle

/** Where the current social action came from, which sign-in and follow tracking report. */
object PrefsHelper {
    /**
     * Global and mutable: whoever set it last decides what is reported.
     */
    var origin = ""
    var source = ""

    /** Adds the origin and source to the sign-in [extras]; an origin that the screen was opened with wins. */
    fun attachLoginExtras(intent: Intent?, extras: Bundle) {
        extras.putString("origin", intent?.getStringExtra("origin") ?: origin)
        // Unlike origin, source always comes from here, never from the intent.
        extras.putString("source", source)
    }
}
