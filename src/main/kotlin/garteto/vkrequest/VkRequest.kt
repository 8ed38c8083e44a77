package garteto.vkrequest

/** A request to VK's API for an album's photos. */
class VkRequest(val albumId: String)
