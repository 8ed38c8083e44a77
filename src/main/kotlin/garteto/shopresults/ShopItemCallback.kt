package garteto.shopresults

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import garteto.state.StateListener

/** Case 4: hands a store read's result to [listener]; a failed read gives an empty list. */
class ShopItemCallback(private val listener: StateListener<List<String>>?, private val type: Int) : Continuation<List<String>, Unit> {
    override fun then(task: Task<List<String>>) {
        // A failed read and an empty one look the same to the listener; with no listener, nothing
        // happens.
        listener?.onResult(if (task.isSuccessful) task.result else emptyList())
    }
}
