package garteto.analyticsevents

import garteto.events.AnalyticsEvent

/** The challenge pages' analytics events. */
object ChallengeEvents {
    /** The images seen on a challenge's landing page. */
    @JvmStatic
    fun landingPageImagesViewed(
        source: String?, challengeId: String?, challengeName: String?, type: String?, ownerId: String?,
        state: String?, imageIds: List<String>,
    ) = AnalyticsEvent("challenge_landing_page_images_view")
        .addParam(source, "source").addParam(challengeId, "challenge_id").addParam(challengeName, "challenge_name")
        .addParam(type, "challenge_type").addParam(ownerId, "owner_id").addParam(state, "challenge_state")
        .addParam(imageIds, "image_ids")
}
