/*
 * Lists share tags. Submitted lists are diffed by tag name, and each row is a plain TextView made
 * in code that shows the tag's name.
 */
package garteto.sharetags

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.share.ShareViewModel
import garteto.tags.ShareTag

/** The share screen's tags, each shown by its name. */
class ShareTagsAdapter(val shareViewModel: ShareViewModel) : ListAdapter<ShareTag, ShareTagsAdapter.ViewHolder>(DIFF) {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Made public so code outside the adapter can read the tag at a position; ListAdapter declares
     * getItem protected.
     */
    public override fun getItem(position: Int): ShareTag = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = getItem(position).name
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ShareTag>() {
            // Tags with equal names count as one row; other changes rebind that row.
            override fun areItemsTheSame(oldItem: ShareTag, newItem: ShareTag) = oldItem.name == newItem.name
            override fun areContentsTheSame(oldItem: ShareTag, newItem: ShareTag) = oldItem == newItem
        }
    }
}
