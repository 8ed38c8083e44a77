package garteto.presets

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garteto.clicks.ViewClickDispatcher

/** A background preset, and whether it is the chosen one. */
class Preset(val name: String, var isSelected: Boolean = false)

/** Told of a tap on a preset. */
fun interface PresetClickListener {
    fun onPresetClick(preset: Preset)
}

/** The presets list: a tap chooses a preset, or clears it when it was chosen; at most one is chosen. */
class PresetListAdapter(val presets: List<Preset>, private val listener: PresetClickListener) : RecyclerView.Adapter<PresetListAdapter.ViewHolder>() {
    /**
     * Starts at -1: no preset chosen.
     */
    var selectedPosition = -1

    override fun getItemCount() = presets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context), listener)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = presets[position].name
        // Set on every bind from the model, as rows are reused.
        holder.itemView.isSelected = presets[position].isSelected
        // A new listener each bind, so a reused row reports its current holder;
        // ViewClickDispatcher case 13.
        holder.itemView.setOnClickListener(ViewClickDispatcher(13, this, holder))
    }

    class ViewHolder(view: View, val listener: PresetClickListener) : RecyclerView.ViewHolder(view)
}
