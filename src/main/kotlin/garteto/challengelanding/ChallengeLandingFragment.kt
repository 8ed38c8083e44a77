package garteto.challengelanding

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.image.ImageItem
import com.renlenex.studio.apiv3.model.Challenge

/** A challenge's landing page: its challenge, its cards list, and the adapter of its cards and images. */
class ChallengeLandingFragment : Fragment() {
    class ChallengeState(var challenge: Challenge)

    /** The page's rows: leading non-image rows, then the challenge cards; the images of the image lists. */
    class Adapter {
        val items = ArrayList<Any?>()
        private val images = ArrayList<ImageItem>()
        var leadingRows = 0

        /**
         * Images start right after the leading rows: with 2 leading rows, the first image is at
         * position 2.
         */
        fun firstImagePosition(): Int = leadingRows

        fun imageItems(): List<ImageItem> = images
    }

    /**
     * Holds Challenge()'s defaults until challenge is replaced.
     */
    val challengeState = ChallengeState(Challenge())
    var cardsRecyclerView: RecyclerView? = null
    val adapter = Adapter()
}
