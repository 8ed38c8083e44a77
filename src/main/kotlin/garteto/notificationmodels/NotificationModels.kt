package garteto.notificationmodels

/** The notifications list's header row. */
class HeaderItem(val title: String)

/** A notification row: the deep link that a tap opens and the event type that analytics reports. */
class NotificationItem(val deeplink: String?, val eventType: String?)
