package garteto.valueobservers

/** A value whose observers are told of each change. */
class ValueSource(initial: Any?) {
    fun interface Observer {
        fun onValueChanged(value: Any?)
    }

    private val observers = ArrayList<Observer>()

    var value: Any? = initial
        set(v) {
            field = v
            // Observers are told even when the new value equals the old one.
            observers.forEach { it.onValueChanged(v) }
        }

    fun observe(observer: Observer) {
        observers += observer
        // A new observer hears the current value at once.
        observer.onValueChanged(value)
    }
}
