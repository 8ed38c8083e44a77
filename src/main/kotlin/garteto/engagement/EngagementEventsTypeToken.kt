package garteto.engagement

import com.google.gson.reflect.TypeToken

/** The type of the `engagement_events` setting: event name to its engagement config. */
class EngagementEventsTypeToken : TypeToken<Map<String, EngagementEvent>>()
