/*
 * Checks the folder-limit popup from the UserFilesPopupsLauncher in Koin: its text and buttons,
 * the upgrade callback it fires, and the analytics it sends. Analytics are captured by binding a
 * recording AnalyticsComponent. The popup is opened from a coroutine on a plain launcher
 * activity's lifecycle scope.
 */
package com.renlenex.userProjects.internal.files.popups

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.renlenex.studio.LauncherActivity
import garteto.analytics.AnalyticsComponent
import garteto.events.AnalyticsEvent
import garteto.popups.PopupAnalyticsParams
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RealUserFilesPopupLauncherTest {
    @Test
    fun aUserWithoutTheTopPlanIsOfferedAnUpgradeWhenTheFolderLimitIsReached() {
        val tracked = mutableListOf<AnalyticsEvent>()
        // Binds a recorder that appends every tracked event to tracked, in order.
        loadKoinModules(module {
            single<AnalyticsComponent> {
                object : AnalyticsComponent {
                    override fun trackEvent(event: AnalyticsEvent) {
                        tracked += event
                    }
                }
            }
        })
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val upgrades = mutableListOf<String>()

        // The dialog is launched from a coroutine; draining the main looper below lets it show.
        activity.lifecycleScope.launch {
            GlobalContext.get().get<UserFilesPopupsLauncher>().launchFolderLimitReachedDialog(
                activity, PopupAnalyticsParams("my_files", "sid-1", "create_folder"),
            ) { upgrades += it }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Upgrade your plan to create more folders.", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The upgrade click passes the location save_project_folder_limit_reached to the callback
        // once.
        assertEquals(listOf("save_project_folder_limit_reached"), upgrades)
        // Only popup_ events are compared, so other events tracked while the activity runs don't
        // matter.
        val popupEvents = tracked.filter { it.name.startsWith("popup_") }
        assertEquals(listOf("popup_open", "popup_upgrade_click"), popupEvents.map { it.name })
        // The click event maps the PopupAnalyticsParams arguments in order: my_files to source,
        // sid-1 to source_sid and create_folder to origin, plus the location.
        assertEquals(
            mapOf("location" to "save_project_folder_limit_reached", "source" to "my_files", "source_sid" to "sid-1", "origin" to "create_folder"),
            popupEvents[1].params,
        )
    }
}
