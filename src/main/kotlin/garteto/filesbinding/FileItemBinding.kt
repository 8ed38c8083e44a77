/*
 * Builds a files-grid cell in code instead of from XML: a player frame holding the action,
 * premium, public and selector views, above a vertical title and subtitle block. The binding hands
 * these built views to its holder, and the player can draw a border as its foreground.
 */
package garteto.filesbinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R

/** A replay cell's player; a checked cell shows a border round it. */
class ReplayPlayerView(context: Context) : FrameLayout(context) {
    fun setViewBorderVisibility(visible: Boolean) {
        // The border is a foreground, so it draws over the player's children without changing
        // their layout; null clears it.
        foreground = if (visible) context.getDrawable(R.drawable.selected_item_border) else null
    }
}

/** The title and subtitle under a grid cell. */
class FileItemInfoBinding(val root: LinearLayout, val title: RenlenexTextView, val subtitle: RenlenexTextView)

/** A files-grid cell: the player, the title block, the action (edit) button, the premium and public icons and the selection box. */
class FileItemBinding(
    val root: LinearLayout,
    val playerView: ReplayPlayerView,
    val action: ImageView,
    val imagePremiumIcon: ImageView,
    val publicIcon: ImageView,
    val itemSelector: CheckBox,
    val includeBinding: FileItemInfoBinding,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): FileItemBinding {
            val context = inflater.context
            val player = ReplayPlayerView(context)
            val action = ImageView(context)
            val premium = ImageView(context)
            val public = ImageView(context)
            val selector = CheckBox(context)
            // All four views are added at wrap size with the default gravity, so they stack at the
            // frame's top-left corner.
            listOf(action, premium, public, selector).forEach { player.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
            val info = FileItemInfoBinding(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }, RenlenexTextView(context), RenlenexTextView(context))
            info.root.addView(info.title)
            info.root.addView(info.subtitle)
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The player's height is the platform's thumbnail_height dimension, read from the
                // parent's resources; the text block below it wraps its content.
                addView(player, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.resources.getDimensionPixelSize(android.R.dimen.thumbnail_height)))
                addView(info.root)
            }
            return FileItemBinding(root, player, action, premium, public, selector, info)
        }
    }
}
