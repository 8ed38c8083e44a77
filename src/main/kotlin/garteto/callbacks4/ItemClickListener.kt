package garteto.callbacks4

import android.view.View
import com.renlenex.studio.model.ItemControl
import garteto.adapters.ViewerUserAdapter

/** The click listeners of list rows, one case each. */
class ItemClickListener(private val case: Int, private val adapter: Any, private val holder: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (case) {
            // A user row: tells the list's listener which user was tapped.
            16 -> {
                val users = adapter as ViewerUserAdapter
                // Header rows come first; with a headerOffset of 1, adapter position 3 is item 2.
                val index = (holder as ViewerUserAdapter.UserViewHolder).bindingAdapterPosition - users.headerOffset
                // A header row, or a stale position (NO_POSITION gives -1 minus the offset), falls
                // outside indices and is ignored.
                if (index in users.items.indices) users.clickListener?.onItemClick(index, ItemControl.USER, users.items[index])
            }
        }
    }
}
