/*
 * Shows prompt items in a RecyclerView. submitList hands each new list to an asynchronous differ,
 * and the differ's current list drives both the item count and binding. Each bound row shows the
 * quoted caption, loads the item's image, and attaches click handlers built from the holder,
 * position and item.
 */
package garteto.promptlist

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.imageloader.ImageLoader
import com.socialin.android.photo.effectsnew.genai.entrypage.prompt.PromptItem
import android.view.ViewGroup
import garteto.listeners.PromptImageClickListener
import garteto.imageload.ImageLoadCallback
import garteto.databinding.PromptItemBinding
import garteto.prompts.PromptClickListener
import garteto.prompts.PromptLoadedListener
import garteto.ui.ClickHandler
import android.view.LayoutInflater

/**
 * Adapter of prompt List
 *
 */
class PromptListAdapter(
    private val clickListener: PromptClickListener,
    val loadedListener: PromptLoadedListener
) :
    RecyclerView.Adapter<PromptListAdapter.PromptViewHolder>() {


    /**
     * Keeps the row binding together with the adapter's listeners, so per-row handlers can reach
     * all of them through the holder.
     */
    inner class PromptViewHolder(
        val binding: PromptItemBinding,
        val clickListener: PromptClickListener,
        val loadedListener: PromptLoadedListener
    ) :
        RecyclerView.ViewHolder(binding.rootView)


    /**
     * Created on first use, it computes diffs off the main thread with PROMPT_DIFF_CALLBACK and
     * reports the changes to this adapter.
     */
    private val differ by lazy { AsyncListDiffer(this, PROMPT_DIFF_CALLBACK) }


    /** Shows [prompts], diffed against the ones shown. */
    fun submitList(prompts: List<PromptItem>) = differ.submitList(prompts)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Reads from the differ's current list, so position must be valid for the list most recently
     * applied.
     */
    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        val item = differ.currentList[position]
        val bind = holder.binding
        // The caption is wrapped in double quotes, so Sunset shows as "Sunset".
        bind.promptText.text = "\"${item.caption}\""

        val imageClickListener = PromptImageClickListener(holder, position, item)
        bind.promptImage.setOnClickListener(imageClickListener)

        val clickHandler = ClickHandler(holder, position, item)
        bind.promptButton.setOnClickListener(clickHandler)

        val callback = ImageLoadCallback(bind, 3, holder, this)

        ImageLoader.load(bind.promptImage, item.url, callback, 2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder {
        // Inflated with attachToRoot set to false because RecyclerView attaches the row itself.
        val bind = PromptItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.prompt_item, parent, false))
        return PromptViewHolder(bind, clickListener, loadedListener)
    }

    companion object {
        val PROMPT_DIFF_CALLBACK = object : DiffUtil.ItemCallback<PromptItem>() {
            override fun areContentsTheSame(oldItem: PromptItem, newItem: PromptItem): Boolean {
                return oldItem == newItem
            }

            // Rows are matched by id, so equal ids with unequal contents count as a change rather
            // than an insert.
            override fun areItemsTheSame(oldItem: PromptItem, newItem: PromptItem): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
