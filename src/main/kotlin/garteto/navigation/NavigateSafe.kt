package garteto.navigation

import android.os.Bundle
import androidx.navigation.NavController

/** Navigates to [id], an action or a screen that the current graph knows; an id that it doesn't know is ignored. */
fun NavController.navigateSafe(id: Int, args: Bundle? = null) {
    // navigate throws IllegalArgumentException for an id unknown from the current destination;
    // that case is dropped silently.
    try {
        navigate(id, args)
    } catch (_: IllegalArgumentException) {
    }
}
