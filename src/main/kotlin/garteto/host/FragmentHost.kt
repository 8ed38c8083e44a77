package garteto.host

import android.app.Activity

/** A part of a screen that knows its activity. */
interface FragmentHost {
    /**
     * The activity is nullable, so callers must handle its absence.
     */
    val activity: Activity?
}
