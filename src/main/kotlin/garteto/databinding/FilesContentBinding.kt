package garteto.databinding

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

/** The files screen's views: its [content]. */
class FilesContentBinding(val content: Content) {
    /** The list, and the views shown in its place when it failed or has no items. */
    class Content(val filesList: FilesList, val errorView: View, val emptyView: View)

    /** The list that shows its empty view, when it has one, in its place. */
    class FilesList(val list: RecyclerView, private val emptyViews: List<View>) {
        /**
         * Null shows the list and hides every empty view. A view shows only itself and hides the
         * list, and a view not in [emptyViews] hides everything.
         */
        fun setEmptyView(view: View?) {
            emptyViews.forEach { it.isVisible = it == view }
            list.isVisible = view == null
        }
    }
}
