package garteto.observers

import androidx.lifecycle.Observer
import com.renlenex.image.ImageItem
import com.renlenex.studio.renlenex.profile.activity.GalleryItemShowActivity
import garteto.utils.ToastUtils

/**
 * Case 1: the images that the item browser's load found; none means that the item is not there (anymore), so the
 * screen says so and closes. [items] is the list that the found item is shown in.
 */
class ImagesObserver(private val type: Int, private val items: ArrayList<ImageItem>, private val activity: GalleryItemShowActivity) :
    Observer<List<ImageItem>> {
    override fun onChanged(value: List<ImageItem>) {
        // Any other type, or a non-empty list, leaves the screen as it is.
        if (type == 1 && value.isEmpty()) {
            activity.loadingView?.visibility = android.view.View.GONE
            ToastUtils.makeText(activity, 0, activity.getString(com.renlenex.studio.R.string.gallery_item_not_found)).show()
            // Closes the screen, since there is no item left to show.
            activity.finish()
        }
    }
}
