package com.renlenex.userProjects.internal.userFilesSpace

import android.widget.Button
import com.renlenex.user.model.User
import com.renlenex.userProjects.internal.files.R
import com.renlenex.userProjects.internal.files.filesFragment
import com.renlenex.userProjects.internal.files.openMyFilesTab
import garteto.user.UserState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserFilesSpaceFragmentTest {
    @Test
    fun aGuestIsAskedToSignInAndSeesTheFilesOnceSignedIn() {
        val tab = openMyFilesTab()
        val activity = tab.get()
        val signIn = activity.findViewById<Button>(R.id.openControlstersScreenButton)
        assertEquals("Sign in", signIn.text)
        signIn.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Sign-in is not available", ShadowToast.getTextOfLatestToast())

        GlobalContext.get().get<UserState>().user = User(id = 3, username = "user3")
        tab.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals("My Files", activity.filesFragment().store.state.value.title)
    }
}
