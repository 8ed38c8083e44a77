package garteto.social

import com.renlenex.social.ResponseStatus
import com.renlenex.user.model.User
import garteto.hashtag.FollowPendingAction

/** What happened to a hashtag request. */
interface HashtagEvent

/** A follow request's [status]; kept as the pending action of [target] when it needs a sign-in first. */
open class HashtagStatusEvent(val status: ResponseStatus, target: Any?) : FollowPendingAction(target), HashtagEvent

/** The server's answer to a follow request: the hashtag's new state and the user's profile. */
class HashtagResponse(status: ResponseStatus, val item: HashtagItem?, val userProfile: User?) :
    HashtagStatusEvent(status, item)
