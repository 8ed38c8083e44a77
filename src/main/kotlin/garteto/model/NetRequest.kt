package garteto.model

/** One monitored network call, as the analytics SDK logs it. */
class NetRequest {
    var url: String? = null
    var path: String? = null
    var siProcessing: String? = null
    var debugTracking: Boolean = false
    var totalTime: Long = 0L
    var reqLength: Long = 0L
    var resLength: Long = 0L
    /**
     * Null, not 0, when no code was set, so a missing code can be told apart from one.
     */
    var resCode: Int? = null
    var cached: String? = null
    var contentEncoding: String? = null
    var contentType: String? = null
    var protocol: Float? = null
    var cacheStatus: String? = null
}
