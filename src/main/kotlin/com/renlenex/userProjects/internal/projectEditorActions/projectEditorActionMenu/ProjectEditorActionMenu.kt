/*
 * Forwards menu actions to the options-menu analytics with a fixed origin, sid, cloud id and touch
 * point.
 */
package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import garteto.optionsmenu.OptionsMenuAnalyticsManager

/** Reports the actions taken in the editor's cloud-project menu and its dialogs. */
internal class ProjectEditorActionMenu(
    private val origin: String,
    private val sourceSid: String,
    private val cloudProjectId: String,
    private val optionsMenuAnalyticsManager: OptionsMenuAnalyticsManager,
    private val filesAnalyticsManager: FilesAnalyticsManager,
    private val touchPoint: String,
) {
    /**
     * The action's toString is the event name, so ProjectRenamed is reported as ProjectRenamed
     * without the new name.
     */
    fun handleAction(action: ProjectMenuAction) = optionsMenuAnalyticsManager.trackAction(
        action.toString(),
        mapOf("origin" to origin, "source_sid" to sourceSid, "cloud_project_id" to cloudProjectId, "touch_point" to touchPoint),
    )
}
