package garteto.binding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** A value made by [create] for the current owner and dropped when that owner is destroyed (ResultDispatcher 6 and 11 watch the owners). */
class LifecycleBinder(private val create: () -> Any) {
    /**
     * Null until the first get and again after the owner is destroyed; the next get then makes a
     * fresh value.
     */
    var value: Any? = null
        private set

    /**
     * create runs on the first get and after each reset, never while a value is held.
     */
    fun get(): Any = value ?: create().also { value = it }

    object Registration {
        /** Drops [binder]'s value once the owner that it was made for is destroyed. */
        class OwnerObserver(private val binder: LifecycleBinder) : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The private setter is reachable here because this class is nested inside
                // LifecycleBinder.
                binder.value = null
            }
        }
    }
}
