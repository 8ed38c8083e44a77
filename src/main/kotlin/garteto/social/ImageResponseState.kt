package garteto.social

import com.renlenex.social.ResponseStatus
import garteto.challenge.ChallengeItem

/** How a request about a challenge's image went: its [status], the image as the server answered, and where it was made. */
class ImageResponseState(val status: ResponseStatus, val response: ChallengeItem? = null, val source: String? = null)
