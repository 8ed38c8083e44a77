/*
 * Inflates one background list row, holding the root as g_3, the name text and the selection mark;
 * setDrawBackground copies a DrawBackground's name into the row.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renlenex.studio.R
import garteto.drawcore.DrawBackground

/** The views of layout draw_background_item: a background texture by name and its selection mark. */
class DrawBackgroundItemBinding(val g_3: View, val name: TextView, val selectionIndicator: View) {
    /**
     * Only the name is set here; this method does not touch the selection mark.
     */
    fun setDrawBackground(background: DrawBackground) {
        name.text = background.name
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DrawBackgroundItemBinding {
            val root = inflater.inflate(R.layout.draw_background_item, parent, false)
            if (attach) parent?.addView(root)
            return DrawBackgroundItemBinding(root, root.findViewById(R.id.draw_background_name), root.findViewById(R.id.draw_background_selection))
        }
    }
}
