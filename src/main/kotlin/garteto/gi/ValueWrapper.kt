package garteto.gi

/** A value handed through live data, wrapped so that the same value posted twice is seen twice. */
class ValueWrapper<T>(val value: T)
