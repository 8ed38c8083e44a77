/*
 * Binds an already inflated move-to-folder bottom sheet, finding its paste icon and button, folder
 * list, back and close icons, title and public folders note by id under the root.
 */
package garteto.databinding

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ds.renlenex.view.button.RenlenexButton
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R

/** The views of layout move_to_folder_bottom_sheet. */
class MoveToFolderBottomSheetBinding(
    val root: View,
    val pasteIcon: ImageView,
    val rvMovingFolder: RecyclerView,
    val btnBack: ImageView,
    val fragmentTitleCloseIcon: ImageView,
    val fragmentTitle: RenlenexTextView,
    val pasteButton: RenlenexButton,
    val publicFoldersNote: RenlenexTextView,
) {
    companion object {
        /**
         * The lookups follow constructor order; several views share the ImageView or
         * RenlenexTextView type, so a swapped id would still compile.
         */
        @JvmStatic
        fun bind(root: View) = MoveToFolderBottomSheetBinding(
            root, root.findViewById(R.id.paste_icon), root.findViewById(R.id.rv_moving_folder), root.findViewById(R.id.btn_back),
            root.findViewById(R.id.fragment_title_close_icon), root.findViewById(R.id.fragment_title), root.findViewById(R.id.paste_button),
            root.findViewById(R.id.public_folders_note),
        )
    }
}
