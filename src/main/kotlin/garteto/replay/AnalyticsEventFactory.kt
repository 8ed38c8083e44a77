package garteto.replay

import garteto.events.AnalyticsEvent

/**
 * Null applied or replay id values stay in the map as null, unlike ReplayEvents, which drops them.
 */
object AnalyticsEventFactory {
    /** The replay flow's [action] (such as "cancel") from [origin], with whether it applied and the replay's id. */
    fun createReplayEvent(origin: String, source: String, action: String, applied: Boolean?, replayId: String?): AnalyticsEvent =
        AnalyticsEvent("replay_flow_action", mapOf("origin" to origin, "source" to source, "action" to action, "applied" to applied, "replay_id" to replayId))
}
