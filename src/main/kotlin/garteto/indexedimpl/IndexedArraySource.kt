package garteto.indexedimpl

import garteto.indexed.IndexedSource
import garteto.indexedbase.IndexedSourceBase

/** Values held in [values], counted by [delegate]. */
class IndexedArraySource(@JvmField val delegate: IndexedSource, @JvmField val values: IntArray) : IndexedSourceBase()
