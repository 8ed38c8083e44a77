/*
 * Turns menu UiEvents into AnalyticsEvents that all carry the same project, touch point and
 * session fields.
 */
package com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu

import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import garteto.analytics.AnalyticsTracker
import garteto.events.AnalyticsEvent

/** Reports the editor's cloud-project menu: its opening and closing and the options chosen in it. */
class EditorMoreActionsHandler(
    private val origin: String,
    private val projectId: String,
    private val cloudProjectId: String,
    private val analyticsTracker: AnalyticsTracker,
    private val filesAnalyticsManager: FilesAnalyticsManager,
    private val touchPoint: String,
) {
    operator fun invoke(event: UiEvent) {
        // Mutable so the option case can add its fields; the session id is read again on each
        // call.
        val params = mutableMapOf<String, Any?>(
            "origin" to origin, "project_id" to projectId, "cloud_project_id" to cloudProjectId,
            "touch_point" to touchPoint, "session_id" to filesAnalyticsManager.sessionId,
        )
        // Each event maps to exactly one event name.
        val name = when (event) {
            UiEvent.MenuOpen -> "editor_more_menu_open"
            UiEvent.MenuClosed -> "editor_more_menu_close"
            is UiEvent.OptionSelected -> "editor_more_menu_action".also {
                // The option name lowercased, so RENAME is sent as rename, together with whether
                // the option needs a subscription.
                params["action"] = event.option.name.lowercase()
                params["is_premium"] = event.isPremium
            }
        }
        analyticsTracker.track(AnalyticsEvent(name, params))
    }
}
