package garteto.filesDownload

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.projectsExporter.ProjectsExporter
import garteto.projectExport.ProjectExportArguments

/** Downloads projects through the screen's exporter, which outlives the fragment. */
class FilesDownloadManager {
    fun download(fragment: Fragment, exporter: ProjectsExporter, projects: List<FileItem.Project>, arguments: ProjectExportArguments) =
        exporter.export(projects, arguments)
}
