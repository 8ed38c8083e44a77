package garteto.replayevents

import garteto.events.AnalyticsEvent

/** The replay editor's events. */
object ReplayEvents {
    /** An action in the replay flow; a null [result] or [reason] is left out. */
    fun build(origin: String, source: String, action: String, result: Boolean?, reason: String?): AnalyticsEvent =
        AnalyticsEvent("replay_action", listOfNotNull("origin" to origin, "source" to source, "action" to action,
            result?.let { "result" to it }, reason?.let { "reason" to it }).toMap())
}
