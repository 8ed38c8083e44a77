package garteto.vkalbums

import garteto.chooserdata.MediaItemsResult
import kotlin.coroutines.Continuation

/** Loads a VK album's images; the answer resumes [continuation]. */
class VkImagesLoader(val continuation: Continuation<MediaItemsResult>)
