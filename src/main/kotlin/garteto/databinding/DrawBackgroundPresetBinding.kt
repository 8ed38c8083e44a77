/*
 * Inflates one preset background row holding its preview and selection mark; setPosition colors
 * the preview by the row's position.
 */
package garteto.databinding

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlenex.studio.R

/** The views of layout draw_background_preset: a preset background (row 1 white, row 2 clear) and its selection mark. */
class DrawBackgroundPresetBinding(val g_3: View, val preview: View, val selectionIndicator: View) {
    /**
     * Position 1 paints the preview white; any other position, for example 0 or 2, makes it
     * transparent, so only position 1 differs.
     */
    fun setPosition(position: Int) {
        preview.setBackgroundColor(if (position == 1) Color.WHITE else Color.TRANSPARENT)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DrawBackgroundPresetBinding {
            val root = inflater.inflate(R.layout.draw_background_preset, parent, false)
            if (attach) parent?.addView(root)
            return DrawBackgroundPresetBinding(root, root.findViewById(R.id.draw_background_preview), root.findViewById(R.id.draw_background_selection))
        }
    }
}
