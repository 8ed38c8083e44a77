package garteto.baseurl

/** The address of the app's API, ending with a slash. */
fun interface BaseUrlProvider {
    /**
     * Keep the trailing slash, as Retrofit needs one at the end of a base URL.
     */
    fun baseUrl(): String
}
