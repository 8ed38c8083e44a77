package garteto.notifications

/** The user that a notification is about, and whether the app's user follows them. */
class NotificationUser(val id: Long, var isFollowing: Boolean)

/** A notification of the list; its [actionData] tells what a tap on it opens. */
class NotificationItem(val id: String, val user: NotificationUser, val actionData: String? = null)
