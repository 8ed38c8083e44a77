package garteto.history

import com.google.android.gms.tasks.Task

/** A step of an edit history as the replay player plays it: its [name], and its work made ready by [prepare]. */
interface ActionResult {
    val name: String

    /** The step draws on a new canvas of its own rather than on the image before it. */
    val startsFromBlank: Boolean

    /**
     * The task's result type is left open to each step.
     */
    fun prepare(): Task<*>
}
