/*
 * Fans each of okhttp's per-call event callbacks out to a list of listeners, so several observers
 * can watch one call. Every override passes its arguments unchanged to each listener in list
 * order. If one listener throws, the listeners after it miss that event and the exception reaches
 * okhttp. The nested factory builds one composite per call. Listeners made fresh by the factories
 * for that call come first, then the shared listeners. Shared instances therefore see the events
 * of every call, while factory-made ones see only their own.
 */
package garteto.listener

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/** Hands each event of a call on to every one of [listeners], in order. */
class CompositeEventListener(private val listeners: List<EventListener>) : EventListener() {
    /**
     * An empty list makes every event a no-op.
     */
    override fun callStart(call: Call) = listeners.forEach { it.callStart(call) }
    override fun proxySelectStart(call: Call, url: HttpUrl) = listeners.forEach { it.proxySelectStart(call, url) }
    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) = listeners.forEach { it.proxySelectEnd(call, url, proxies) }
    override fun dnsStart(call: Call, domainName: String) = listeners.forEach { it.dnsStart(call, domainName) }
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) =
        listeners.forEach { it.dnsEnd(call, domainName, inetAddressList) }
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) =
        listeners.forEach { it.connectStart(call, inetSocketAddress, proxy) }
    override fun secureConnectStart(call: Call) = listeners.forEach { it.secureConnectStart(call) }
    /**
     * The nullable handshake, like the nullable protocol below, is forwarded as it comes, without
     * checks.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) = listeners.forEach { it.secureConnectEnd(call, handshake) }
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) =
        listeners.forEach { it.connectEnd(call, inetSocketAddress, proxy, protocol) }
    /**
     * okhttp may try another route after a failed connect, so listeners can see several
     * connectStart and connectFailed pairs for one call.
     */
    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) =
        listeners.forEach { it.connectFailed(call, inetSocketAddress, proxy, protocol, ioe) }
    override fun connectionAcquired(call: Call, connection: Connection) = listeners.forEach { it.connectionAcquired(call, connection) }
    override fun connectionReleased(call: Call, connection: Connection) = listeners.forEach { it.connectionReleased(call, connection) }
    override fun requestHeadersStart(call: Call) = listeners.forEach { it.requestHeadersStart(call) }
    override fun requestHeadersEnd(call: Call, request: Request) = listeners.forEach { it.requestHeadersEnd(call, request) }
    override fun requestBodyStart(call: Call) = listeners.forEach { it.requestBodyStart(call) }
    override fun requestBodyEnd(call: Call, byteCount: Long) = listeners.forEach { it.requestBodyEnd(call, byteCount) }
    override fun requestFailed(call: Call, ioe: IOException) = listeners.forEach { it.requestFailed(call, ioe) }
    override fun responseHeadersStart(call: Call) = listeners.forEach { it.responseHeadersStart(call) }
    override fun responseHeadersEnd(call: Call, response: Response) = listeners.forEach { it.responseHeadersEnd(call, response) }
    override fun responseBodyStart(call: Call) = listeners.forEach { it.responseBodyStart(call) }
    override fun responseBodyEnd(call: Call, byteCount: Long) = listeners.forEach { it.responseBodyEnd(call, byteCount) }
    override fun responseFailed(call: Call, ioe: IOException) = listeners.forEach { it.responseFailed(call, ioe) }
    override fun callEnd(call: Call) = listeners.forEach { it.callEnd(call) }
    override fun callFailed(call: Call, ioe: IOException) = listeners.forEach { it.callFailed(call, ioe) }
    override fun canceled(call: Call) = listeners.forEach { it.canceled(call) }
    /**
     * The cache events are forwarded like the others; okhttp raises them only when the client has
     * a cache.
     */
    override fun satisfactionFailure(call: Call, response: Response) = listeners.forEach { it.satisfactionFailure(call, response) }
    override fun cacheHit(call: Call, response: Response) = listeners.forEach { it.cacheHit(call, response) }
    override fun cacheMiss(call: Call) = listeners.forEach { it.cacheMiss(call) }
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) = listeners.forEach { it.cacheConditionalHit(call, cachedResponse) }

    /** Gives each call a listener that hands on to those that [factories] make for the call, then to [listeners]. */
    class CompositeEventListenerFactory(
        private val factories: List<EventListener.Factory>,
        private val listeners: List<EventListener>,
    ) : EventListener.Factory {
        /**
         * The factories are called once per call, in order. With both lists empty, the call gets a
         * listener that does nothing.
         */
        override fun create(call: Call): EventListener = CompositeEventListener(factories.map { it.create(call) } + listeners)
    }
}
