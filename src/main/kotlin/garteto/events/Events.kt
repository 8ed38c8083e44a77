/*
 * Analytics events for popup button taps and unfollow taps, each passing its arguments as named
 * params.
 */
package garteto.events

/** Events that the click handlers send. */
object Events {
    class PopupButtonClick(source: String?, button: String) : AnalyticsEvent("popup_button_click", mapOf("source" to source, "button" to button))

    class UnfollowClick(source: String, userId: Long) : AnalyticsEvent("unfollow_click", mapOf("source" to source, "user_id" to userId))
}
