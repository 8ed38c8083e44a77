/*
 * Routes a row click by its case number. Only case 11 is handled here: a colour palette whose
 * first two cells are actions and whose remaining cells are colours.
 */
package garteto.clicklisteners

import android.view.View
import garteto.effects.ColorAdapter

/** The click listeners of list rows, one case each. */
class ItemClickListener(private val case: Int, private val adapter: Any, private val holder: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (case) {
            // A colour-palette cell: clear, add a custom colour, or pick the cell's colour.
            11 -> {
                val colors = adapter as ColorAdapter
                // adapterPosition is below 0 while the holder is not bound to a position, so such
                // clicks do nothing.
                val position = (holder as ColorAdapter.ColorViewHolder).adapterPosition
                val listener = colors.listener
                when {
                    position < 0 -> Unit
                    position == 0 -> listener?.onColorCleared()
                    position == 1 -> listener?.onAddCustomColor()
                    else -> {
                        val previous = colors.selectedPosition
                        colors.selectedPosition = position
                        // Both the old and the new cell are redrawn. previous is below 0 when
                        // nothing was selected yet.
                        if (previous >= 0) colors.notifyItemChanged(previous)
                        colors.notifyItemChanged(position)
                        // Colour cells start at position 2, so position 2 maps to items[0].
                        listener?.onColorSelected(colors.items[position - 2])
                    }
                }
            }
        }
    }
}
