package com.renlenex.studio.profile.view.adapter.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.model.ItemControl

/** The profile header's credits row: a tap on the storage item is told to its listener, then the credits are opened. */
class HeaderCreditsViewHolder(
    itemView: View,
    val creditsListener: CreditsListener,
    private val onControl: (ItemControl, Array<out String>) -> Unit,
) : RecyclerView.ViewHolder(itemView) {
    fun interface CreditsListener {
        fun onCreditsClick(source: String, origin: String, touchPoint: String)
    }

    /**
     * The varargs arrive as an array and go unchanged to the function given at construction.
     */
    fun onItemControl(control: ItemControl, vararg targets: String) {
        onControl(control, targets)
    }
}
