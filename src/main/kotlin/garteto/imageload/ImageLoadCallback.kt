package garteto.imageload

import com.renlenex.imageloader.ImageLoader
import garteto.databinding.PromptItemBinding
import garteto.promptlist.PromptListAdapter

/** The end of an image load, picked by [kind]: 3, a prompt's picture is shown, so the holder's loaded listener is told. */
class ImageLoadCallback(
    private val binding: PromptItemBinding,
    private val kind: Int,
    private val holder: PromptListAdapter.PromptViewHolder,
    private val adapter: PromptListAdapter,
) : ImageLoader.LoadCallback {
    override fun onResult(loaded: Boolean) {
        when (kind) {
            // A position of -1 (RecyclerView.NO_POSITION) means the holder is no longer bound, so
            // nothing is sent. Failed loads and other kinds do nothing.
            3 -> if (loaded && holder.bindingAdapterPosition != -1) holder.loadedListener.onPromptLoaded(holder.bindingAdapterPosition)
        }
    }
}
