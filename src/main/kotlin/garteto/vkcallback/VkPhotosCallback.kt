package garteto.vkcallback

/** Told of a VK photos request's answer or failure. */
interface VkPhotosCallback {
    /**
     * The answer arrives as Any, so the receiver must know what type to expect.
     */
    fun onResult(result: Any)
    fun onError(error: Exception)
}
