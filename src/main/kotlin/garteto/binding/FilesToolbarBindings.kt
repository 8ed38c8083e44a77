/*
 * Gathers the views of the files screen's header and selection bar, by id, into plain holders.
 * Each bind first finds the container, then looks up every child only inside that container, so
 * the ids must sit under it.
 */
package garteto.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.renlenex.studio.R

/** The views of the files screen's toolbar (layout fragment_user_files). */
class ToolbarBinding(
    val root: View, val back: View, val more: View, val editFolder: View, val storageInfo: ImageView,
    val titleBinding: TitleBinding, val doneBtn: View, val selectBtn: Button,
) {
    class TitleBinding(val title: TextView, val dropDownIcon: View)

    companion object {
        /** The toolbar of the files screen's [view]. */
        fun bind(view: View): ToolbarBinding {
            // Children are searched under this container, not under the whole view; a missing
            // container makes the later lookups throw.
            val root = view.findViewById<View>(R.id.files_header_container)
            // The arguments are positional, so their order must match the constructor's: back,
            // more, edit folder, storage info, title, done, select.
            return ToolbarBinding(
                root, root.findViewById(R.id.user_files_back), root.findViewById(R.id.user_files_more),
                root.findViewById(R.id.user_files_edit_folder), root.findViewById(R.id.user_files_storage_info),
                TitleBinding(root.findViewById(R.id.user_files_title), root.findViewById(R.id.user_files_title_drop_down)),
                root.findViewById(R.id.user_files_done), root.findViewById(R.id.user_files_select),
            )
        }
    }
}

/** The views of the files screen's bar for the selected items. */
class BottomActionBarBinding(
    val root: View, val selectedCount: TextView, val moveBtn: View, val removeBtn: View, val downloadBtn: View,
) {
    companion object {
        /** The selection bar of the files screen's [view]. */
        fun bind(view: View): BottomActionBarBinding {
            // As with the toolbar, each child of the selection bar is looked up inside this bar's
            // container.
            val root = view.findViewById<View>(R.id.user_files_bottom_bar)
            return BottomActionBarBinding(
                root, root.findViewById(R.id.user_files_selected_count), root.findViewById(R.id.user_files_move),
                root.findViewById(R.id.user_files_remove), root.findViewById(R.id.user_files_download),
            )
        }
    }
}
