/*
 * Shows a challenge's submissions as a grid of image views, each loading its submission's image
 * URL; each submit replaces the whole list, so the grid redraws every row.
 */
package garteto.submissions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.challenge.Submission

/** A challenge's submissions grid. */
class SubmissionsAdapter : RecyclerView.Adapter<SubmissionsAdapter.SubmissionViewHolder>() {
    class SubmissionViewHolder(val imageView: SimpleDraweeView) : RecyclerView.ViewHolder(imageView)

    private val items = mutableListOf<Submission>()

    fun submit(newItems: List<Submission>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Returns null for a position outside the list, such as a position that went stale after a
     * submit.
     */
    fun getItem(position: Int): Submission? = items.getOrNull(position)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubmissionViewHolder(SimpleDraweeView(parent.context))

    override fun onBindViewHolder(holder: SubmissionViewHolder, position: Int) {
        holder.imageView.setImageURI(items[position].imageUrl)
    }
}
