package garteto.findartists

import androidx.fragment.app.Fragment
import com.renlenex.image.ImageItem

/** A list of images that can be saved to collections: the item being saved waits in [pendingItem] until the save ends. */
open class CollectionFragmentBase : Fragment() {
    var pendingItem: ImageItem? = null
    /**
     * Empty when there are no arguments or no source in them. Subclasses may override it.
     */
    open val collectionSource: String get() = arguments?.getString("source").orEmpty()
}
