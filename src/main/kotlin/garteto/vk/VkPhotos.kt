package garteto.vk

/** A VK photos answer: its photos, each with its sizes. */
class VkPhotosResult(val items: List<VkPhoto>?)

/**
 * One photo of the answer, with its sizes; the list may be absent.
 */
class VkPhoto(val sizes: List<VkPhotoSize>?)

/** One size of a photo: its type key ("m", "x", "w"...) and its URL. */
class VkPhotoSize(val type: String, val url: String)

/** A photo's picked image and thumbnail URLs. */
class VkImagePaths {
    var imagePath: String = ""
    var thumbnailPath: String = ""
}
