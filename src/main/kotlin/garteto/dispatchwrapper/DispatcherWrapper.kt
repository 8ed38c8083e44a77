package garteto.dispatchwrapper

import garteto.dispatch3.EventDispatcher

/** Hands each event to the wrapped [dispatcher]. */
class DispatcherWrapper(private val dispatcher: EventDispatcher) : EventDispatcher by dispatcher
