/*
 * Records one NetRequest per OkHttp call. callStart creates the record and stamps the start time,
 * the body and header callbacks fill in sizes, protocol, status and cache fields, and callEnd or
 * callFailed sets the total time and passes the record to trackEvent. Requests marked
 * only-if-cached get no new record. All of this state lives in callStartTime and currentEvent, so
 * one instance holds one call's data at a time and relies on the callbacks arriving in call order.
 */
package garteto.analytics

import garteto.model.NetRequest
import garteto.time.TimeProvider
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.Response
import java.io.IOException
import java.net.SocketTimeoutException

class AnalyticsEventListener(
    private val timeProvider: TimeProvider,
    private val trackEvent: (NetRequest) -> Unit,
    private val isDebugMode: () -> Boolean,
    private val analyticSettingUrlProvider: () -> String?
) : EventListener() {

    /**
     * Both fields are overwritten by each recorded callStart and read by every later callback of
     * the call.
     */
    private var callStartTime: Long = 0L
    private var currentEvent: NetRequest? = null

    private fun finishEvent(e: IOException?) {
        currentEvent?.apply {
            totalTime = timeProvider.currentTime() - callStartTime

            // A failure zeroes the response length and marks the record as not cached. Any status
            // taken from headers is replaced: 408 for a socket timeout, null for any other
            // IOException.
            if (e != null) {
                resLength = 0
                cached = "0"
                resCode = when (e) {
                    is SocketTimeoutException -> 408
                    else -> null
                }
            }

            trackEvent(this)
        }
    }

    override fun callEnd(call: Call) {
        finishEvent(null)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        finishEvent(ioe)
    }

    override fun callStart(call: Call) {
        val request = call.request()
        // For an only-if-cached request no record is created, and the callbacks fall through to
        // whatever currentEvent already holds.
        if (request.cacheControl.onlyIfCached) {
            return
        }

        currentEvent = NetRequest().also {
            callStartTime = timeProvider.currentTime()
            it.url = request.url.toString()
            it.path = request.url.encodedPath

            val url = it.url
            // This is "full" only when the URL equals the settings URL, ignoring case. If the
            // provider returns null, the value is null.
            it.siProcessing = if (analyticSettingUrlProvider().equals(url, true)) "full" else null
            it.debugTracking = isDebugMode()
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        currentEvent?.reqLength = byteCount
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        currentEvent?.apply {
            resLength = byteCount
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        currentEvent?.apply {
            val networkResponse = response.networkResponse

            contentEncoding = networkResponse?.header("Content-Encoding", null)
            contentType = response.header("Content-Type", null)
            // Unlisted protocols are parsed from their name. For example, "h2_prior_knowledge"
            // loses all non-digit, non-dot text and becomes "2", which gives 2.0f. "quic" becomes
            // empty, which gives null.
            protocol = when (response.protocol) {
                Protocol.HTTP_1_0 -> 1.0f
                Protocol.HTTP_1_1 -> 1.1f
                Protocol.HTTP_2 -> 2.0f
                else -> response.protocol.toString().replace(VERSION_CLEANUP_REGEX, "").toFloatOrNull()
            }
            // A 304 from the network is reported as 304 rather than the code of the cache-merged
            // response. When there is no network response, the response came from cache, so cached
            // is "1".
            resCode = (networkResponse?.takeIf { it.code == 304 } ?: response).code
            cached = if (networkResponse == null) "1" else "0"

            // x-cache wins when it normalizes to MISS or HIT. Any other value becomes blank, and
            // then cf-cache-status is tried. The result is null if neither header matches.
            cacheStatus = response.headers["x-cache"]
                    ?.normalizeCacheStatus()?.takeIf { it.isNotBlank() }
                    ?: response.headers["cf-cache-status"]?.normalizeCacheStatus()?.takeIf { it.isNotBlank() }
        }
    }

    private fun String.normalizeCacheStatus(): String = when {
        equals("MISS", ignoreCase = true) -> "MISS"
        equals("HIT", ignoreCase = true) -> "HIT"
        else -> ""
    }
    companion object {
        /**
         * Removes runs of non-digit, non-dot characters and any dot not followed by a digit, so
         * "http/1.1." becomes "1.1".
         */
        private val VERSION_CLEANUP_REGEX = "[^\\d.]+|\\.(?!\\d)".toRegex()
    }
}
