package garteto.events.invite

import garteto.events.AnalyticsEvent

/** Back from an invite page, with the number of contacts found. */
class InviteBackClickEvent(name: String) : AnalyticsEvent(name)
