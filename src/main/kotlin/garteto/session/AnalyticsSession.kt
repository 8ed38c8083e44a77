package garteto.session

import android.content.Intent
import java.util.UUID

/** A screen's analytics session: the one that the Intent names, else a new one. */
class AnalyticsSession(val sessionId: String?) {
    /**
     * Any kind of session lives here only through the Intent extra, so a new screen reuses an id
     * by copying this extra.
     */
    companion object {
        const val EXTRA_SESSION_ID = "ANALYTICS_CUSTOM_SESSION_ID"

        /**
         * A missing or null extra gets a fresh random id, so sessionId is never null here.
         */
        @JvmStatic
        fun from(intent: Intent): AnalyticsSession =
            AnalyticsSession(intent.getStringExtra(EXTRA_SESSION_ID) ?: UUID.randomUUID().toString())
    }
}
