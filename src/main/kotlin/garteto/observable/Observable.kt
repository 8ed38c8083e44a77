package garteto.observable

/** A value that tells its observers when it changes. */
open class Observable {
    /** Told of each change of an observable it is added to, with the data of the change. */
    abstract class Observer {
        abstract fun update(observable: Observable, data: Any?)
    }

    private val observers = mutableListOf<Observer>()

    fun addObserver(observer: Observer) {
        // A second add of the same observer is ignored, so it hears each change once.
        if (observer !in observers) observers += observer
    }

    fun deleteObserver(observer: Observer) {
        observers -= observer
    }

    /**
     * A copy is walked, so an observer may add or delete observers during update.
     */
    fun notifyObservers(data: Any?) = observers.toList().forEach { it.update(this, data) }
}
