/*
 * Shows each track as a one-line text row built from its title and artist, and marks the row that
 * plays and whether rows can be used. The chooser sets the position and flag fields directly, and
 * these fields do not notify the list, so a change shows only once the affected rows are bound
 * again.
 */
package com.renlenex.studio.editor.video.music

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.videomusic.MusicItem
import garteto.projectfiles.ClickRouter

/** The music chooser's tracks, with the one that loads and the one that plays. */
class MusicAdapter(var clickListener: MusicChooserFragment.MusicClickListener?) : RecyclerView.Adapter<MusicAdapter.ViewHolder>() {
    class ViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    private val items = mutableListOf<MusicItem>()
    var showLoading = false
    var isLoading = false
    var loadingPosition = -1
    var playingPosition = -1
    var isPlaybackEnabled = true
    var isPaused = false

    /**
     * Replaces the whole list and redraws every row, so positions kept from the old list may now
     * point at other tracks.
     */
    fun submit(newItems: List<MusicItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): MusicItem = items[position]

    override fun getItemCount() = items.size

    /** A row's tap picks its track (ClickRouter case 15). */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextView(parent.context)).also { it.itemView.setOnClickListener(ClickRouter(15, this, it)) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A missing title or artist is dropped along with its separator: title "Rain" and artist
        // null give "Rain".
        holder.titleView.text = listOfNotNull(item.title, item.artist).joinToString(" - ")
        // With playingPosition 2 and isPaused false, only row 2 is activated; -1 matches no row.
        holder.titleView.isActivated = position == playingPosition && !isPaused
        // While showLoading is true, every row is disabled, not just the loading one.
        holder.titleView.isEnabled = !showLoading
    }
}
