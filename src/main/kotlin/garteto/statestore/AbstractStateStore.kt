package garteto.statestore

/** A store that holds one kind of state. */
abstract class AbstractStateStore<T>
