/*
 * Binds an already inflated project menu view, finding its name text, info text and actions view
 * by id under that view, which is kept unchanged as root.
 */
package garteto.databinding

import android.view.View
import android.widget.TextView
import com.renlenex.studio.R
import com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu.ProjectMenuActionsView

/** The views of layout dialog_project_menu: the editor's cloud-project menu. */
class DialogProjectMenuBinding(
    val root: View, val projectName: TextView, val projectInfo: TextView, val actionsRecycler: ProjectMenuActionsView,
) {
    companion object {
        fun bind(view: View) = DialogProjectMenuBinding(
            view, view.findViewById(R.id.project_menu_name), view.findViewById(R.id.project_menu_info),
            view.findViewById(R.id.project_menu_actions),
        )
    }
}
