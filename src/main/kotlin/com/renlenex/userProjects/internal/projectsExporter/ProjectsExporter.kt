/*
 * Downloads each project's cover into the directory under a name not yet taken and appends one
 * DownloadResult per project to results, in project order. The results of every export call
 * collect in the same list.
 */
package com.renlenex.userProjects.internal.projectsExporter

import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.userProjects.api.files.FileItem
import garteto.download.FileDownloadUseCase
import garteto.projectExport.ProjectExportArguments
import garteto.result.DownloadResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

/** Saves projects' images to the app's downloads, one after another; it lives as long as the screen's activity. */
class ProjectsExporter(private val download: FileDownloadUseCase, private val directory: File) : ViewModel() {
    private val _results = MutableStateFlow<List<DownloadResult>>(emptyList())
    val results: StateFlow<List<DownloadResult>> = _results

    fun export(projects: List<FileItem.Project>, arguments: ProjectExportArguments) {
        viewModelScope.launch {
            projects.forEach { project ->
                val url = project.cover
                // A project without a cover gets a Failure instead of a download.
                val result = if (url == null) DownloadResult.Failure("${project.title} has no image")
                else download(url, freeFile(project.title).path, arguments.sid) {}
                // The += makes a new list, so the state flow emits once for each added result.
                _results.value += result
            }
        }
    }

    private fun freeFile(title: String): File {
        directory.mkdirs()
        var file = File(directory, "$title.jpg")
        var n = 1
        // Appends a counter until the name is free: with Trip.jpg and Trip (1).jpg present, Trip
        // (2).jpg is returned.
        while (file.exists()) file = File(directory, "$title (${n++}).jpg")
        return file
    }

    companion object {
        /**
         * Falls back to app-internal storage when getExternalFilesDir returns null.
         */
        fun downloads(context: android.content.Context) =
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "downloads")
    }
}
