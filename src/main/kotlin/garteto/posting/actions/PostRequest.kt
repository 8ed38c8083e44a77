package garteto.posting.actions

import garteto.posttypes.PostType

/** Asks the posting screen to post a [postType]. */
data class PostRequest(val postType: PostType)
