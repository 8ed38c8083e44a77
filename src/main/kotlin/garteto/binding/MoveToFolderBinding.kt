/*
 * Collects the move-to-folder screen's views, by id, into one holder. Unlike the files toolbar,
 * every id is searched from the root, including the progress bar of the loading layout.
 */
package garteto.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ds.renlenex.view.loader.RenlenexLoader
import com.ds.renlenex.view.text.RenlenexTextView
import com.renlenex.studio.R
import com.renlenex.userProjects.internal.files.emptyView.EmptyView

/** The views of layout move_to_folder_fragment. */
class MoveToFolderBinding(
    val root: View,
    val headerView: RenlenexTextView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val filesRecyclerView: RecyclerView,
    val emptyView: EmptyView,
    val loadingLayout: LoadingLayout,
) {
    /**
     * Holds the loading overlay and its spinner, both found from the screen's root.
     */
    class LoadingLayout(val root: View, val progressBar: RenlenexLoader)

    companion object {
        /**
         * Static so that Java callers can call MoveToFolderBinding.bind(root) without going
         * through the Companion.
         */
        @JvmStatic
        fun bind(root: View) = MoveToFolderBinding(
            root, root.findViewById(R.id.header_view), root.findViewById(R.id.swipe_refresh_layout), root.findViewById(R.id.files_recycler_view),
            root.findViewById(R.id.empty_view), LoadingLayout(root.findViewById(R.id.loading_layout), root.findViewById(R.id.progress_bar)),
        )
    }
}
