package garteto.tracking

import garteto.events.AnalyticsEvent

/** The events that the library tracks by itself. */
sealed class AutoEventsBase(name: String, params: Map<String, Any>) : AnalyticsEvent(name, params) {
    /** A screen came to the front: its element, the screens before it and its resume count. */
    class ScreenViewEvent(params: Map<String, Any>) : AutoEventsBase("screen_view", params)

    /** The user tapped a view: its element and the screen that shows it. */
    class UserActionEvent(params: Map<String, Any>) : AutoEventsBase("user_action", params)
}
