package garteto.challenges

import androidx.fragment.app.Fragment
import com.renlenex.image.ImageItem
import garteto.feed.LikeableItemsFragment

/** A challenge's entries: a double tap likes an entry or saves it to a collection. */
class ChallengeItemsFragment : Fragment(), LikeableItemsFragment {
    /** The entry whose save to a collection was started last. */
    var pendingSaveItem: ImageItem? = null

    /** Restricted entries and the user's own take no likes. */
    override fun tryLike(item: ImageItem, source: String, action: String): Boolean = !item.isRestricted && !item.isOwnedByUser
}
