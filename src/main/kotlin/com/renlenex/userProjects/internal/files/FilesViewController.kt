package com.renlenex.userProjects.internal.files

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

/** The files list's layout: [filesAdapter] shown as a list or a grid in [binding]'s list. */
class FilesViewController(val binding: Binding, val filesAdapter: RecyclerView.Adapter<*>) {
    class Binding(val filesContent: Content)
    class Content(val recyclerView: EmptyStateRecyclerView)
}

/** A list that shows its [emptyView] in its place while its adapter has no items. */
class EmptyStateRecyclerView(context: Context) : RecyclerView(context) {
    var emptyView: View? = null
    /**
     * Changes, inserts and removes can change the item count, so each of them checks it again.
     */
    val dataObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // Registered so the empty view follows later changes too, then checked at once for the
        // current count.
        adapter?.registerAdapterDataObserver(dataObserver)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // With no adapter the count is null, not 0, so the list shows and the empty view hides.
        val empty = adapter?.itemCount == 0
        emptyView?.isVisible = empty
        isVisible = !empty
    }
}
