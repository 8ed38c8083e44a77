/*
 * Holds a prompt row's root and three children. bind looks them up in a view that already holds
 * prompt_item and inflates nothing.
 */
package garteto.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renlenex.studio.R

/** The views of layout prompt_item. */
class PromptItemBinding(val rootView: View, val promptText: TextView, val promptImage: ImageView, val promptButton: View) {
    companion object {
        @JvmStatic
        fun bind(view: View) = PromptItemBinding(
            view, view.findViewById(R.id.prompt_text), view.findViewById(R.id.prompt_image), view.findViewById(R.id.prompt_button)
        )
    }
}
