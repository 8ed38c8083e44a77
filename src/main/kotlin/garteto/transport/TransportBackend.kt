package garteto.transport

import garteto.jsonencoding.JsonEncoderConfig
import java.net.URL

/** The upload of logged events to their collector: how long it waits for an answer, and how its body is encoded. */
class TransportBackend(val encoder: Encoder, val readTimeout: Int) {
    /** How a request's body is encoded. */
    class Encoder(val config: JsonEncoderConfig)

    /** A batch of events to [url], with the collector's key if it takes one. */
    class Request(val url: URL, val body: Any, val apiKey: String?)

    /** The collector's answer: its code, where to send again on a redirect, and how long to wait before the next upload. */
    class Response(val code: Int, val redirect: URL?, val nextRequestMillis: Long)

    /** Sends one request. */
    fun interface Sender {
        /**
         * The request is typed Any?, so nothing at compile time ties it to Request.
         */
        fun send(request: Any?): Response
    }
}
