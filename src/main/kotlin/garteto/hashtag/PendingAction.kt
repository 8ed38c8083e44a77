package garteto.hashtag

/** An action that waits for the user to sign in. */
interface PendingAction

/** Following [target], once signed in. */
open class FollowPendingAction(val target: Any?) : PendingAction

/**
 * Which content action waits for sign-in; following a tag is one of them.
 */
enum class ContentActionType { SAVE, LIKE_IMAGE, FOLLOW_TAG }

/** An action on content ([type]), once signed in. */
class ContentPendingAction(val type: ContentActionType) : PendingAction
