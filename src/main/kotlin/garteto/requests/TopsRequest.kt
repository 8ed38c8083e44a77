package garteto.requests

import com.renlenex.studio.profile.datasource.api.StatsAPI

/** A tops list's loading: the API, the page type and its query; the sort last chosen per page type. */
class TopsRequest {
    @JvmField var statsApi: StatsAPI? = null
    @JvmField var topsType: String? = null
    @JvmField var query: Any? = null

    /**
     * These are shared by every TopsRequest, so the sort last chosen carries over to the next
     * load.
     */
    companion object {
        @JvmField var topPhotosSortKey: String? = null
        @JvmField var otherTopsSortKey: String? = null
    }
}
