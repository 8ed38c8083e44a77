/*
 * Events named wholly by the caller, with no params attached.
 */
package garteto.events

/** The invite pages' events. */
object InviteEvents {
    class InviteEmailPageOpenEvent(name: String) : AnalyticsEvent(name)
    class InviteSmsPageOpenEvent(name: String) : AnalyticsEvent(name)
}
