package garteto.result

/** How a download went: the file's path, or why it failed. */
sealed class DownloadResult {
    data class Success(val path: String) : DownloadResult()
    /**
     * reason is nullable, so callers need a fallback text for null.
     */
    data class Failure(val reason: String?) : DownloadResult()
}
