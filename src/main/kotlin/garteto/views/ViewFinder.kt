package garteto.views

import android.view.View
import android.view.ViewGroup

object ViewFinder {
    /** The view with [id] among [rootView]'s descendants, or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        // A plain View has no children, so the result is null.
        if (rootView !is ViewGroup) return null
        // The root itself is never matched, only its descendants, first child first.
        for (i in 0 until rootView.childCount) {
            rootView.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }

    /** [findChildViewById], under the name that the row delegates call. */
    @JvmStatic
    fun find(id: Int, rootView: View): View? = findChildViewById(id, rootView)
}
