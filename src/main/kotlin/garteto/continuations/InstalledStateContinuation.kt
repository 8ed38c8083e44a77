/*
 * Turns a finished save task into one boolean for the listener.
 */
package garteto.continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.shoplisteners.InstalledStateListener

/** Case 1: tells [listener] whether the item's installed state was saved. */
class InstalledStateContinuation(private val type: Int, private val listener: InstalledStateListener, private val item: ShopItem) :
    Continuation<Boolean, Unit> {
    /**
     * True only when the task succeeded and its result is true. A failure, or a false or null
     * result, gives false.
     */
    override fun then(task: Task<Boolean>) = listener.onSaved(task.isSuccessful && task.result == true)
}
