package garteto.commenting

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.internal.manager.ItemDestination
import garteto.editor.EditorLauncher
import garteto.editorparams.ProjectEditLauncherParams

/** A project shared for comments opens for viewing, not owned; the comments screen is not in this program. */
class ProjectCommentingLauncher(private val editorLauncher: EditorLauncher) {
    /**
     * Opens the project in place, never as a template or a copy, and not as owned content; the
     * touch point comes from [destination].
     */
    fun launchCommenting(fragment: Fragment, project: FileItem.Project, destination: ItemDestination, analyticParams: AnalyticParams) =
        editorLauncher.launchProjectEditor(
            fragment,
            ProjectEditLauncherParams(project.projectId, project.projectPath, analyticParams.copy(touchPoint = destination.touchPoint()),
                project.formatVersion, isTemplate = false, duplicateAsProject = false, isOwnedContent = false),
        )
}
