package garteto.indexedbase

/** The base of the indexed sources. */
abstract class IndexedSourceBase
