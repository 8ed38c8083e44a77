package garteto.lifecycle

/** The lifecycle of a fragment's view. */
typealias ViewLifecycleOwner = androidx.lifecycle.LifecycleOwner
