package garteto.subscriptiondata

/** A device that uses the subscription of an order, and when it was last used. */
data class LinkedDevice(val deviceId: String, val deviceName: String, val lastUsedAt: Long)

/** The devices of an order to unlink. */
data class UnlinkDevicesRequest(val originalOrderId: String, val deviceIds: List<String>)

/** Asks the server for the partner scopes of the user; [invalidateCache] skips the server's cache. */
data class PaSubscriptionRequest(val invalidateCache: Boolean)

/** The server's answer about the user's partner scopes. */
class PaSubscriptionResponse(val data: Data?) {
    /** The user's partner scopes, which the server signs off. */
    class Data(val scopes: List<String>?)
}
