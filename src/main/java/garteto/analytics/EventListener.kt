package garteto.analytics

import garteto.listener.CompositeEventListener.CompositeEventListenerFactory
import garteto.network.OkHttpEventListener
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.internal.asFactory

/**
 * Replaces the event listener factory; eventListener is always included, even when the given factory is dropped.
 */
fun OkHttpClient.Builder.attachEventListener(
        eventListenerFactory: EventListener.Factory,
        eventListener: OkHttpEventListener
) {
    // The given factory is dropped when it equals the factory of the no-op listener
    val factories = listOfNotNull(eventListenerFactory.takeIf { it != EventListener.NONE.asFactory() })
    this.eventListenerFactory(CompositeEventListenerFactory(factories, listOf(eventListener)))
}
