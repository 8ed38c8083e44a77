/*
 * Shows gen-AI result cards from an AsyncListDiffer list. Binding resets a card to loading, with
 * the progress visible and its three buttons disabled. When a card's view is attached, a
 * RelightDeferredAction with case 3 runs for that card's item and receives the holder and this
 * adapter.
 */
package garteto.genai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.renlenex.studio.R
import com.socialin.android.photo.effectsnew.genai.model.ImageResItem
import garteto.relight.RelightDeferredAction

/** Gen-AI's pictures, one card each: its buttons wait behind a progress until the card is shown. */
class ImageItemAdapter(private val listener: Listener) : RecyclerView.Adapter<ImageItemAdapter.ImageItemViewHolder>() {
    /**
     * Items match by id and count as unchanged while their saved state is the same, so a change in
     * any other field does not rebind the card.
     */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ImageResItem>() {
        override fun areItemsTheSame(oldItem: ImageResItem, newItem: ImageResItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ImageResItem, newItem: ImageResItem) = oldItem.isSaved() == newItem.isSaved()
    })

    interface Listener {
        fun onItemShown(item: ImageResItem)
    }

    class Binding(val root: View) {
        val lottieProgress: LottieAnimationView = root.findViewById(R.id.genai_image_progress)
        val primaryButton: View = root.findViewById(R.id.genai_image_use)
        val saveButton: View = root.findViewById(R.id.genai_image_save)
        val secondaryButton: View = root.findViewById(R.id.genai_image_regenerate)
    }

    class ImageItemViewHolder(val binding: Binding, val listener: Listener) : RecyclerView.ViewHolder(binding.root)

    /**
     * The count comes from the differ's current list, which changes only after a submitted list
     * has been diffed in the background and posted back.
     */
    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageItemViewHolder(Binding(LayoutInflater.from(parent.context).inflate(R.layout.genai_image_item, parent, false)), listener)

    override fun onBindViewHolder(holder: ImageItemViewHolder, position: Int) {
        // Views are recycled, so every bind resets the progress and the buttons. Otherwise a
        // reused card would keep the previous item's enabled buttons.
        holder.binding.lottieProgress.visibility = View.VISIBLE
        listOf(holder.binding.primaryButton, holder.binding.saveButton, holder.binding.secondaryButton).forEach { it.isEnabled = false }
    }

    override fun onViewAttachedToWindow(holder: ImageItemViewHolder) {
        // absoluteAdapterPosition is NO_POSITION while an update is pending or the holder is being
        // removed, and such a holder gets no action. Each new attach, such as scrolling back to a
        // card, runs the action again.
        val position = holder.absoluteAdapterPosition
        if (position != RecyclerView.NO_POSITION) RelightDeferredAction(holder, 3, this, differ.currentList[position]).invoke()
    }
}
