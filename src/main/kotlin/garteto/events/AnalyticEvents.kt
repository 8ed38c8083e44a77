package garteto.events

import com.renlenex.studio.common.constants.EventParam

object AnalyticEvents {
    /** Where the user came from ([source]), told when a profile page is opened. */
    class SourceParamEvent(source: String) : AnalyticsEvent("source_param", mapOf(EventParam.SOURCE.value to source)) {
        /**
         * Adds both flags to the params; calling again overwrites them.
         */
        fun putProfileInfo(isMyProfile: Boolean, isOwnerFollowing: Boolean) {
            addParam(isMyProfile, EventParam.MY_PROFILE.value)
            addParam(isOwnerFollowing, EventParam.IS_FOLLOWING.value)
        }
    }
}
