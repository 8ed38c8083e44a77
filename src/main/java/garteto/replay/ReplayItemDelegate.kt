/*
 * Adapter delegate that renders replay files in grid view, creating holders that pair the file
 * cell with a before/after replay player. Every holder shares one lazily built player config and
 * one subtitle generator. Binding fills the cell from the file item, binds the player only on full
 * binds, and always rewrites the subtitle, while recycling and detaching release or detach each
 * holder's player.
 */
package garteto.replay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import garteto.delegates.BaseItemDelegate
import garteto.filesbinding.FileItemBinding
import garteto.items.ListItem
import garteto.replayplayer.ReplayPlayerConfig
import garteto.strings.SubtitleStringGenerator

internal class ReplayItemDelegate(
    private val itemParams: FileItemsAdapter.Params,
) : BaseItemDelegate<Any, RecyclerView.ViewHolder>() {
    /**
     * Built on the first onCreateViewHolder call and then reused by every holder this delegate
     * creates.
     */
    private val replayConfig by lazy { ReplayPlayerConfig() }
    private val subtitleStringGenerator = SubtitleStringGenerator()

    override fun bindViewHolder(
        item: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // These casts rely on isForViewType having accepted only file list items holding a replay.
        val listItem = item as ListItem.FileListItem
        (holder as ReplaySubtitleViewHolder).run {
            // A non-replay item skips all binding for this holder.
            val fileItem = listItem.item as? FileItem.Replay ?: return@run
            bindItem(listItem.item, payloads)
            // Payload-only rebinds, such as rename or selection changes, leave the running player
            // bound to its current replay info.
            if (payloads.isEmpty()) {
                fileItem.replayInfo?.let { replayPlayer.bind(it) }
            }
            binding.includeBinding.subtitle.text = subtitleStringGenerator.generate(
                binding.root.context,
                listItem.item.size,
                duration = null,
                label = "Replay"
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ReplaySubtitleViewHolder).replayPlayer.release()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ReplaySubtitleViewHolder).replayPlayer.detach()
    }

    /**
     * List layouts are left to other delegates; only grid view uses this one.
     */
    override fun isForViewType(position: Int, item: Any) =
        item is ListItem.FileListItem
                && item.item is FileItem.Replay
                && itemParams.viewType() == ViewType.GRID


    override fun onCreateViewHolder(parent: ViewGroup) =
        ReplaySubtitleViewHolder(
            itemParams = itemParams,
            replayPlayerConfig = replayConfig,
            binding = FileItemBinding.inflate(LayoutInflater.from(parent.context), parent),
            subtitleStringGenerator = subtitleStringGenerator,
        )

    internal class ReplaySubtitleViewHolder(
        itemParams: FileItemsAdapter.Params,
        binding: FileItemBinding,
        replayPlayerConfig: ReplayPlayerConfig,
        internal val subtitleStringGenerator: SubtitleStringGenerator,
    ) : ReplayItemViewHolder(
        itemParams,
        binding,
        replayPlayerConfig
    ) {
        init {
            // Hides just the subtitle view, on top of the base holder hiding the whole subtitle
            // block when showSubtitle is false.
            binding.includeBinding.subtitle.isVisible = itemParams.showSubtitle
        }
    }
}
