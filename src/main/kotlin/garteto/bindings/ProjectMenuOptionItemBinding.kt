/*
 * Inflates the cloud-project menu row and finds its icon, title, premium badge and arrow by id.
 */
package garteto.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R

/** The views of layout project_menu_option_item: a row of the editor's cloud-project menu. */
class ProjectMenuOptionItemBinding(
    val root: View, val icon: ImageView, val title: RenlenexTextView, val premiumIcon: ImageView, val arrow: ImageView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ProjectMenuOptionItemBinding {
            // attachToRoot is false so that inflate returns the row itself rather than the parent,
            // while the parent still supplies layout params.
            val root = inflater.inflate(R.layout.project_menu_option_item, parent, false)
            // With a null parent the row is never attached, even when attach is true.
            if (attach) parent?.addView(root)
            return ProjectMenuOptionItemBinding(
                root, root.findViewById(R.id.project_menu_option_icon), root.findViewById(R.id.project_menu_option_title),
                root.findViewById(R.id.project_menu_option_premium), root.findViewById(R.id.project_menu_option_arrow),
            )
        }
    }
}
