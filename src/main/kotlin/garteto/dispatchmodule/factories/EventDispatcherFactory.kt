/*
 * A provider that returns, on every get, the one dispatcher it was constructed with.
 */
package garteto.dispatchmodule.factories

import garteto.dispatch3.EventDispatcher
import javax.inject.Provider

/** Provides the app's [EventDispatcher]. */
class EventDispatcherFactory(private val dispatcher: EventDispatcher) : Provider<EventDispatcher> {
    override fun get(): EventDispatcher = dispatcher
}
