package garteto.challenge

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** A challenge's submission, as its page lists it. */
class ChallengeItem(val id: String, var votesCount: Int = 0, var isVoted: Boolean = false) {
    /** The row type (2 photo, 7 sticker) and its image. */
    var type = 0
    var imageItem: com.renlenex.image.ImageItem? = null
}

/** The submissions that a challenge page shows. */
class ChallengeItems(val items: MutableList<ChallengeItem> = mutableListOf())

/** Sends a screen's result event (the [data] as its params), then runs [then]. */
class ResultAnalyticUtils {
    fun track(fragment: Fragment, data: Bundle, name: String, then: () -> Unit) {
        AnalyticUtils.getInstance().track(AnalyticsEvent(name, data.keySet().associateWith { data.getString(it) }))
        then()
    }
}

/** A challenge page: its submissions, and the analytics of its results. */
open class ChallengeController : Fragment() {
    val adapter = ChallengeItems()
    var resultAnalyticUtils: ResultAnalyticUtils? = ResultAnalyticUtils()
    val imageRepository = garteto.images.ImageRepository()

    /** A submission's image as loaded again by its id (ResultDispatcher 9): the submission shows it. */
    fun onImageLoaded(image: com.renlenex.image.ImageItem?) {
        image ?: return
        adapter.items.filter { it.imageItem?.imageId() == image.imageId() }.forEach { it.imageItem = image }
    }
}
