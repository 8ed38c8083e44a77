package garteto.challenge

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** A challenge's submission, as its page lists it. */
class ChallengeItem(val id: String, var votesCount: Int = 0, var isVoted: Boolean = false) {
    /** The row type (2 photo, 7 sticker) and its image. */
    var type = 0
    /**
     * Null until an image is set.
     */
    var imageItem: com.renlenex.image.ImageItem? = null
}

/** Sends a screen's result event (the [data] as its params), then runs [then]. */
class ResultAnalyticUtils {
    fun track(fragment: Fragment, data: Bundle, name: String, then: () -> Unit) {
        // Every key's value is read with getString, so values that are not strings go in as null.
        AnalyticUtils.getInstance().track(AnalyticsEvent(name, data.keySet().associateWith { data.getString(it) }))
        // Runs after the event is handed to AnalyticUtils, on the caller's thread.
        then()
    }
}

/** A challenge page, as the votes, the ended-challenge result and the image loaded again by id name it: the challenge details screen. */
typealias ChallengeController = ChallengeDetailsFragment
