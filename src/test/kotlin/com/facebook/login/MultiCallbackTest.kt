/*
 * Checks MultiCallback built around three different objects, each with the int 0: a colour
 * transfer curve, an upload through a transport backend, and a dialog controller. The curve test
 * feeds it one input on each side of the curve's branch. The upload test runs a loopback HTTP
 * server that records the request and answers with a redirect. The dialog test counts dismiss
 * callbacks.
 */
package com.facebook.login

import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.ObjectEncoder
import com.sun.net.httpserver.HttpServer
import garteto.colorspace.TransferCurve
import garteto.dialogcontrol.DialogController
import garteto.jsonencoding.JsonEncoderConfig
import garteto.transport.TransportBackend
import java.net.InetSocketAddress
import java.net.URL
import java.util.zip.GZIPInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiCallbackTest {
    @Test
    fun theTransferCurveIsLinearBelowItsBranchPointAndAPowerCurveAbove() {
        val curve = MultiCallback(TransferCurve(gamma = 2.0, scale = 2.0, offset = 0.5, linearSlope = 10.0, threshold = 0.01), 0)
        // On the linear side the input is divided by linearSlope: 0.05 / 10 = 0.005.
        assertEquals(0.005, curve.applyGamma(0.05), 1e-9)
        // On the power side the expected value is (x^(1/gamma) − offset) / scale, which with gamma
        // 2 is (sqrt(0.25) − 0.5) / 2 = (0.5 − 0.5) / 2 = 0.
        assertEquals((Math.sqrt(0.25) - 0.5) / 2.0, curve.applyGamma(0.25), 1e-9)
    }

    @Test
    fun anUploadIsGzippedJsonWithItsKeyAndARedirectHandsBackTheLocation() {
        var body = ""
        var key: String? = null
        // Port 0 lets the system pick a free port, which is read back through server.address.port
        // below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/log") { exchange ->
            key = exchange.requestHeaders.getFirst("X-Goog-Api-Key")
            // The body is un-gzipped here, so the JSON assertion below passes only for a
            // gzip-compressed upload.
            body = GZIPInputStream(exchange.requestBody).bufferedReader().readText()
            exchange.responseHeaders.add("Location", "http://127.0.0.1/elsewhere")
            // -1 tells HttpServer there is no response body, so the client gets only the 302 and
            // its Location header.
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        server.start()
        try {
            // Any value without a registered encoder throws here; the list of ints is still
            // encoded without it.
            val fallback = ObjectEncoder<Any> { value, _ -> throw EncodingException("no encoder for ${value.javaClass}") }
            val backend = TransportBackend(TransportBackend.Encoder(JsonEncoderConfig(emptyMap(), emptyMap(), fallback, true)), 5000)
            val url = URL("http://127.0.0.1:${server.address.port}/log")
            val response = MultiCallback(backend, 0).send(TransportBackend.Request(url, mapOf("events" to listOf(1, 2)), "key-1"))
            assertEquals(302, response.code)
            assertEquals("http://127.0.0.1/elsewhere", response.redirect.toString())
            assertEquals("key-1", key)
            assertEquals("{\"events\":[1,2]}", body)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aDialogResultDismissesItOnceAndForgetsIt() {
        var dismissals = 0
        val controller = DialogController(null) { dismissals++ }
        MultiCallback(controller, 0).onResult("ok")
        assertTrue(controller.dismissed)
        assertEquals(1, dismissals)
        assertNull(controller.dialog)
    }
}
