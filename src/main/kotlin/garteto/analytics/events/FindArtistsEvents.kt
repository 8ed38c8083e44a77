package garteto.analytics.events

import com.renlenex.studio.common.constants.EventParam
import garteto.events.AnalyticsEvent

/** The find-artists page opened. */
class FindArtistsPageOpenEvent(name: String) : AnalyticsEvent(name)

/** The invite page opened. */
class InvitePageOpenEvent(name: String) : AnalyticsEvent(name)

/** "Find friends" tapped, from contacts or Facebook ([source]), in the find-friends flow's session. */
class FindFriendsClickEvent(sessionId: String?, source: String?) : AnalyticsEvent("find_friends_click") {
    /**
     * Both values may be null; addParam takes the value first, then the key from EventParam's
     * value.
     */
    init {
        addParam(sessionId, EventParam.FIND_FRIENDS_FLOW_SESSION_ID.value)
        addParam(source, EventParam.SOURCE.value)
    }
}
