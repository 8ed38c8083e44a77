package garteto.analytics

import garteto.bd0.k
import garteto.bd0.m
import garteto.dd0.b
import garteto.listener.CompositeEventListener.CompositeEventListenerFactory
import garteto.network.OkHttpEventListener

/**
 * Replaces e; eventListener is always included, even when the given factory is dropped.
 */
fun m.a.attachEventListener(
        eventListenerFactory: k.b,
        eventListener: OkHttpEventListener
) {
    // The given factory is dropped when it equals the factory of the no-op listener
    val factories = listOfNotNull(eventListenerFactory.takeIf { it != b(k.a_4) })
    e = CompositeEventListenerFactory(factories, listOf(eventListener))
}
