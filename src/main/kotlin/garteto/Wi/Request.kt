package garteto.Wi

/** A request to the analytics back end: where it goes, its body and its headers. */
data class Request(val endpoint: String, val body: String, val headers: Map<String, String>)

/** Makes the request that sends a batch's JSON. */
interface RequestFactory {
    /**
     * [rawBatchData] is a batch's JSON, as BatchData.data holds it.
     */
    fun create(rawBatchData: String): Request
}
