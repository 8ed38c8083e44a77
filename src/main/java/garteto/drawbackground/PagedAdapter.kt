/*
 * Supplies the tiles of a background picker grid: position 0 is a header, positions 1 and 2 are
 * preset tiles, and each later position shows items[position - 3]. Every tile's height is set to
 * itemWidth. selectedPosition is the one selection shared by presets and backgrounds.
 * ClickListener type 0 and the preset click handler both change it and rebind the old and new
 * rows, and binding shows the indicator only where position equals selectedPosition.
 */
package garteto.drawbackground

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import garteto.databinding.DrawBackgroundHeaderBinding
import garteto.databinding.DrawBackgroundItemBinding
import garteto.databinding.DrawBackgroundPresetBinding
import garteto.drawcore.DrawBackground
import unnamed.ToolStateCallback

class PagedAdapter(
    val itemWidth: Int,
    val onPhotoClick: ToolStateCallback,
    val onItemClick: Function2<DrawBackground, Int, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var title: String? = null

    var items: List<DrawBackground> = emptyList()

    /**
     * Starts at 1, so the first preset tile is selected before any click.
     */
    var selectedPosition: Int = 1

    override fun getItemCount(): Int = items.size + 3 // header and two preset items

    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else if (position == 1 || position == 2) 1 else 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
           // The header is fully set up in onCreateViewHolder, so binding has nothing to do.
           position == 0 -> {
            }
            position == 1 || position == 2 -> {
                val binding = (holder as PresetViewHolder).binding
                // Preset clicks only move the selection; unlike background tiles, they do not call
                // onItemClick.
                binding.g_3.setOnClickListener{
                    val previous = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(previous)
                    notifyItemChanged(selectedPosition)
                }

                binding.selectionIndicator.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
                binding.setPosition(position)
            }
            else -> {
                // Offset by the three fixed rows, e.g. position 3 shows items[0].
                val item = items[position - 3]
                val binding = (holder as BackgroundViewHolder).binding
                binding.g_3.setOnClickListener(ClickListener(this, item, position, 0))
                binding.selectionIndicator.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
                binding.setDrawBackground(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = DrawBackgroundHeaderBinding.inflate(layoutInflater, parent, false)
                // -1 is MATCH_PARENT, so the header and every tile fill the column width and get a
                // height equal to itemWidth.
                binding.container.layoutParams = ConstraintLayout.LayoutParams(-1, itemWidth)
                HeaderViewHolder(binding.g_3).apply {
                    binding.g_3.setOnClickListener {
                        onPhotoClick.invoke()
                    }
                    // The title is read only when the header holder is created, so rebinding does
                    // not apply a later change to title.
                    binding.setTitle(title)
                }
            }
            1 -> {
                val binding = DrawBackgroundPresetBinding.inflate(layoutInflater, parent, false)
                binding.g_3.layoutParams = ConstraintLayout.LayoutParams(-1, itemWidth)
                PresetViewHolder(binding)
            }
            else -> {
                val binding = DrawBackgroundItemBinding.inflate(layoutInflater, parent, false)
                binding.g_3.layoutParams = ConstraintLayout.LayoutParams(-1, itemWidth)
                BackgroundViewHolder(binding)
            }
        }
    }

    inner class PresetViewHolder(val binding: DrawBackgroundPresetBinding) : RecyclerView.ViewHolder(binding.g_3)

    inner class BackgroundViewHolder(val binding: DrawBackgroundItemBinding) : RecyclerView.ViewHolder(binding.g_3)

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
