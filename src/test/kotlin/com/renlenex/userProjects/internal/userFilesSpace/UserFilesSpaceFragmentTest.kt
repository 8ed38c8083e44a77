/*
 * Follows a guest through My Files. The sign-in button starts sign-in, completeSignIn finishes it,
 * and the tab is paused and resumed before the user and title are checked. The test then creates a
 * folder through the new-folder dialog and checks that the store lists exactly that folder.
 */
package com.renlenex.userProjects.internal.userFilesSpace

import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.renlenex.studio.completeSignIn
import com.renlenex.userProjects.internal.files.R
import com.renlenex.userProjects.internal.files.filesFragment
import com.renlenex.userProjects.internal.files.openMyFilesTab
import garteto.content.ContentItem
import garteto.user.UserState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UserFilesSpaceFragmentTest {
    @Test
    fun aGuestSignsInFromMyFilesAndMakesAFolderInTheFilesSpace() {
        val tab = openMyFilesTab()
        val activity = tab.get()
        val signIn = activity.findViewById<Button>(R.id.openControlstersScreenButton)
        assertEquals("Sign in", signIn.text)
        signIn.performClick()
        ShadowLooper.idleMainLooper()
        completeSignIn(activity)
        // Sign-in completes outside the tab, so the tab goes through pause and resume before its
        // files fragment and title are read.
        tab.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals("studio_user", GlobalContext.get().get<UserState>().user.username)
        val files = activity.filesFragment()
        assertEquals("My Files", files.store.state.value.title)

        files.requireView().findViewById<android.view.View>(R.id.user_files_new_folder).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.create_folder_name)!!.setText("Holidays")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // filterIsInstance keeps only file items, so other kinds of content in the list do not
        // affect the check.
        assertEquals(listOf("Holidays"), files.store.state.value.items.dataOrNull()!!.filterIsInstance<ContentItem.File>().map { it.fileItem.title })
    }
}
