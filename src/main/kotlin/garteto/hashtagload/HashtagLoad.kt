package garteto.hashtagload

import com.renlenex.image.ImageItem
import com.renlenex.social.HashtagFilterType
import com.renlenex.social.ResponseStatus

/** What a hashtag page's images are loaded for. */
data class HashtagLoadParams(val tag: String, val filter: HashtagFilterType, val useGating: Boolean, val weighted: Boolean)

/** A page of images: [info] is the next page's url (null on the last page). */
data class HashtagLoadResult(val info: String?, val status: ResponseStatus, val items: List<ImageItem>)
