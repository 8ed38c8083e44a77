/*
 * Shows each file's title in a plain TextView row and hands taps to a shared dispatcher; the list
 * is fixed when the adapter is built.
 */
package garteto.fileitems

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import garteto.clicks.ViewClickDispatcher

/** The user's files; a row's "more" tap goes to [onFileClick] with the file and its row. */
class FileListAdapter(
    private val files: List<FileItem>,
    val onFileClick: (FileItemsAdapter.ClickType, FileItem, Int) -> Unit,
) : RecyclerView.Adapter<FileListAdapter.ViewHolder>() {
    override fun getItemCount() = files.size

    /**
     * Each holder gets a new bare TextView, with no layout inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context), this)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = files[position].title
        // The listener is replaced on each bind with the file now at this position, so a recycled
        // row never reports the file it showed before.
        holder.itemView.setOnClickListener(ViewClickDispatcher(21, holder, files[position]))
    }

    class ViewHolder(view: View, val adapter: FileListAdapter) : RecyclerView.ViewHolder(view)
}
