package garteto.notifier

import garteto.listeners.Completable

/** Tells [completionListener] when its work is done. */
class CompletionNotifier(@JvmField var completionListener: Completable? = null)
