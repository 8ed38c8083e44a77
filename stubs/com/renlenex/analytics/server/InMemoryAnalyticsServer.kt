// Stand-in for the analytics SDK's back end, which can't be had: an OkHttp interceptor that takes the SDK's batch
// requests and keeps the batches that they carry in memory, each request once.
package com.renlenex.analytics.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class InMemoryAnalyticsServer : Interceptor {
    private val received = mutableListOf<JsonObject>()
    private val requestIds = mutableSetOf<String>()

    /** The batches received so far, in order: each has its "header", "events" and "attributes". */
    @Synchronized
    fun batches(): List<JsonObject> = received.toList()

    @Synchronized
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestId = request.header("X-Pa-Request-Id")
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        val batches = runCatching { JsonParser.parseString(body) as JsonArray }.getOrNull()
        val code = when {
            request.method != "POST" || !request.url.encodedPath.endsWith("/analytics/requests") -> 404
            requestId == null || request.header("X-Pa-Application") == null || batches == null -> 400
            else -> 200.also { if (requestIds.add(requestId)) batches.forEach { received += it.asJsonObject } }
        }
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code)
            .message(if (code == 200) "OK" else "Error")
            .body("{\"status\":\"${if (code == 200) "ok" else "error"}\"}".toResponseBody("application/json".toMediaType()))
            .build()
    }
}
