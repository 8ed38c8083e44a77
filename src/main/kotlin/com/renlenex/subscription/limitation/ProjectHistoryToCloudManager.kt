/*
 * Lists the linked devices in the order of items. selectionStates keeps one flag per device other
 * than this one. Each toggle rebuilds that list, which redraws all rows, then passes the picked
 * ids to onSelectionChanged. lastUsed decides which rows are labelled as most recently used.
 */
package com.renlenex.subscription.limitation

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R
import garteto.subscription.DeviceInfo

/**
 * The linked devices, each with a check box to pick it for unlinking; this device can't be picked, and the most
 * recently used of the others is marked. [onSelectionChanged] gets the picked device ids.
 */
class ProjectHistoryToCloudManager(
    val items: MutableList<DeviceInfo>,
    private val context: Context,
    private val lastUsed: MutableList<DeviceInfo>,
    private val onSelectionChanged: (List<String>) -> Unit,
) : RecyclerView.Adapter<ProjectHistoryToCloudManager.Holder>() {

    data class SelectionState(val deviceId: String, val selected: Boolean)

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    /**
     * Built once from the items present at construction. Only those ids can ever be reported as
     * picked.
     */
    var selectionStates: List<SelectionState> = items.filterNot { it.isCurrentDevice }.map { SelectionState(it.deviceId, false) }
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(CheckBox(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = items[position]
        val label = when {
            device.isCurrentDevice -> context.getString(R.string.limitation_this_device)
            lastUsed.any { it.deviceId == device.deviceId } -> context.getString(R.string.limitation_last_used)
            else -> null
        }
        // Drops the listener a recycled holder still has, so setting isChecked below does not fire
        // it.
        holder.checkBox.setOnCheckedChangeListener(null)
        // A labelled row reads as the name followed by the label in brackets, e.g. a name with
        // "this device" appended.
        holder.checkBox.text = label?.let { "${device.name} ($it)" } ?: device.name
        // The current device has no selection entry and is disabled, so it is never checked.
        holder.checkBox.isEnabled = !device.isCurrentDevice
        holder.checkBox.isChecked = selectionStates.any { it.deviceId == device.deviceId && it.selected }
        // Assigning selectionStates calls notifyDataSetChanged through its setter, so every row is
        // bound again after each toggle.
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            selectionStates = selectionStates.map { if (it.deviceId == device.deviceId) it.copy(selected = checked) else it }
            onSelectionChanged(selectionStates.filter { it.selected }.map { it.deviceId })
        }
    }
}
