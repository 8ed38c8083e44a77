package garteto.inflater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a layout in the context of [context], with [parent]'s layout params. */
object ViewInflater {
    /**
     * Throws IllegalStateException with [message] if inflation gives null; the inflater comes from
     * [context], not [parent].
     */
    @JvmStatic
    fun inflate(layoutId: Int, context: ViewGroup, parent: ViewGroup?, message: String, attachToRoot: Boolean): View =
        checkNotNull(LayoutInflater.from(context.context).inflate(layoutId, parent, attachToRoot)) { message }
}
