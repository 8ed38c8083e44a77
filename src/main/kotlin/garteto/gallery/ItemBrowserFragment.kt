/*
 * Shows one ImageItem read from the fragment arguments, with its title in a text view and its url
 * loaded into a drawee view. With no arguments, no list or a position out of range, the layout
 * stays empty.
 */
package garteto.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.image.ImageItem
import com.renlenex.studio.R

/** The item browser: the item at `item_position_key` of `items_list_key`, its picture and title. */
class ItemBrowserFragment : Fragment() {
    /**
     * Read from the arguments on each access, never cached. An absent position key reads as 0, so
     * a list without a position shows its first item.
     */
    val item: ImageItem?
        get() {
            val args = arguments ?: return null
            val items = BundleCompat.getParcelableArrayList(args, "items_list_key", ImageItem::class.java) ?: return null
            // getOrNull turns an out-of-range position, such as 5 in a three-item list, into null
            // instead of a throw.
            return items.getOrNull(args.getInt("item_position_key"))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.gallery_item_browser, container, false)
        item?.let {
            view.findViewById<TextView>(R.id.gallery_item_title).text = it.title
            view.findViewById<SimpleDraweeView>(R.id.gallery_item_image).setImageURI(it.url)
        }
        return view
    }
}
