package garteto.itemobservers

import androidx.lifecycle.Observer
import com.renlenex.image.ImageItem
import com.renlenex.studio.renlenex.profile.activity.GalleryItemShowActivity

/** Case 1: the item that the item browser loaded is shown in [items]. */
class ItemsObserver(
    private val activity: GalleryItemShowActivity,
    private val type: Int,
    private val item: ImageItem,
    private val items: ArrayList<ImageItem>
) : Observer<ImageItem> {
    override fun onChanged(value: ImageItem) {
        // Only type 1 acts: it opens the viewer over [items] at the item delivered, not the [item]
        // given when this was built.
        if (type == 1) activity.showItemViewer(items, value)
    }
}
