/*
 * Holds the storage screen's title, back arrow, list, empty view and progress bar. bind finds each
 * of them in a root that is already inflated.
 */
package garteto.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R
import com.renlenex.userProjects.internal.files.emptyView.EmptyView

/** The views of layout storage_info. */
class StorageInfoBinding(
    val root: View,
    val title: RenlenexTextView,
    val backArrow: ImageView,
    val recyclerView: RecyclerView,
    val emptyView: EmptyView,
    val progress: ProgressBar,
) {
    companion object {
        /**
         * Each id is passed in the constructor's order; the list, empty view and progress are
         * separate fields so callers can switch among them.
         */
        @JvmStatic
        fun bind(root: View) = StorageInfoBinding(
            root, root.findViewById(R.id.storage_info_title), root.findViewById(R.id.storage_info_back), root.findViewById(R.id.storage_info_list),
            root.findViewById(R.id.storage_info_empty), root.findViewById(R.id.storage_info_progress),
        )
    }
}
