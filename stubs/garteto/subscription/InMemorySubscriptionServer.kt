// Stand-in for the app's subscription server, which can't be had: an OkHttp interceptor that answers the
// requests of SubscriptionApiService from what it holds in memory: the devices linked to an order (unlinking some),
// the partner scopes granted to users, and the orders given access. It holds none until a test links or grants some.
package garteto.subscription

import com.google.gson.Gson
import garteto.result.Result2
import garteto.subscriptiondata.LinkedDevice
import garteto.subscriptiondata.UnlinkDevicesRequest
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class InMemorySubscriptionServer(private val maxDevices: () -> Int) : Interceptor {
    private val gson = Gson()
    private val devices = mutableMapOf<String, MutableList<LinkedDevice>>()

    /** For tests only. */
    @Synchronized
    fun linkForTest(orderId: String, device: LinkedDevice) {
        devices.getOrPut(orderId) { mutableListOf() } += device
    }

    private val scopes = mutableMapOf<String, List<String>>()
    private val accessOrders = mutableSetOf<String>()

    /** For tests only: the partner scopes that the server holds for [userId]. */
    @Synchronized
    fun grantScopesForTest(userId: Long, granted: List<String>) {
        scopes[userId.toString()] = granted
    }

    @Synchronized
    fun hasAccess(orderId: String) = orderId in accessOrders

    @Synchronized
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath
        val (code, body) = when {
            request.method == "GET" && path.endsWith("/shop/subscription/device-limitations") -> {
                val linked = devices[request.url.queryParameter("original_order_id")]
                if (linked == null) 404 to Result2<Any>("error", "order not found") else 200 to Result2("success", linked.toList())
            }
            request.method == "POST" && path.endsWith("/shop/subscription/device-limitations/delete") -> {
                val unlink = gson.fromJson(Buffer().also { request.body?.writeTo(it) }.readUtf8(), UnlinkDevicesRequest::class.java)
                val linked = devices[unlink.originalOrderId]
                when {
                    linked == null -> 404 to Result2<Any>("error", "order not found")
                    // the devices that would stay must fit the limit
                    linked.count { it.deviceId !in unlink.deviceIds } > maxDevices() -> 200 to Result2("limit_error", "")
                    else -> {
                        linked.removeAll { it.deviceId in unlink.deviceIds }
                        200 to Result2("success", "")
                    }
                }
            }
            request.method == "POST" && path.endsWith("/guard/scopes") ->
                200 to mapOf("data" to mapOf("scopes" to scopes[request.header("user-id")].orEmpty()))
            request.method == "PUT" && path.endsWith("/shop/subscription/users/access") -> {
                val orderId = Buffer().also { request.body?.writeTo(it) }.readUtf8().substringAfter("original_order_id=", "")
                if (orderId.isEmpty()) 400 to Result2<Any>("error", "no order") else {
                    accessOrders += java.net.URLDecoder.decode(orderId, "UTF-8")
                    200 to Result2("success", "")
                }
            }
            else -> 404 to Result2<Any>("error", "not found")
        }
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code)
            .message(if (code == 200) "OK" else "Error")
            .body(gson.toJson(body).toResponseBody("application/json".toMediaType()))
            .build()
    }
}
