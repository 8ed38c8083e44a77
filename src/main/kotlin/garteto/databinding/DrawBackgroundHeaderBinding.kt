/*
 * Inflates the background picker's header and keeps the root as g_3 and its title text as
 * container; setTitle writes the title into that text.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renlenex.studio.R

/** The views of layout draw_background_header: the background picker's "from photo" row and its title. */
class DrawBackgroundHeaderBinding(val g_3: View, val container: TextView) {
    /**
     * A null title leaves the text empty, since TextView shows null as empty.
     */
    fun setTitle(title: String?) {
        container.text = title
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DrawBackgroundHeaderBinding {
            val root = inflater.inflate(R.layout.draw_background_header, parent, false)
            if (attach) parent?.addView(root)
            return DrawBackgroundHeaderBinding(root, root.findViewById(R.id.draw_background_title))
        }
    }
}
