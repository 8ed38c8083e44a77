/*
 * Starts a project export and, once the exporter has posted a result for each project, shows one
 * toast for the whole batch.
 */
package garteto.filesDownload

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.studio.R
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.projectsExporter.ProjectsExporter
import garteto.projectExport.ProjectExportArguments
import garteto.result.DownloadResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Downloads projects through the screen's exporter, which outlives the fragment; the fragment tells how they went. */
class FilesDownloadManager {
    fun download(fragment: Fragment, exporter: ProjectsExporter, projects: List<FileItem.Project>, arguments: ProjectExportArguments) {
        // Counts the results already present so that only this batch's results are read later; it
        // has to be read before export is called.
        val earlier = exporter.results.value.size
        exporter.export(projects, arguments)
        // An empty batch adds no results, so there is nothing to wait for and no toast.
        if (projects.isEmpty()) return
        fragment.lifecycleScope.launch {
            // Waits for earlier + projects.size results, e.g. 2 earlier and 3 projects waits for
            // 5, then reports the first failure among the 3 new ones.
            val failure = exporter.results.first { it.size >= earlier + projects.size }.drop(earlier).filterIsInstance<DownloadResult.Failure>().firstOrNull()
            val context = fragment.context ?: return@launch
            Toast.makeText(context, failure?.let { context.getString(R.string.files_download_failed, it.reason) } ?: context.getString(R.string.files_download_saved), Toast.LENGTH_SHORT).show()
        }
    }
}
