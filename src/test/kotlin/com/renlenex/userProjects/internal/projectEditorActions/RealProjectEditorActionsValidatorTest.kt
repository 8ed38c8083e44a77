package com.renlenex.userProjects.internal.projectEditorActions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.renlenex.user.model.User
import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig.TouchPoint
import garteto.drivestorage.DriveStorageAction
import garteto.editoractions.ProjectEditorActionsValidator
import garteto.n60.InMemoryMyFilesStorage
import garteto.user.UserState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class RealProjectEditorActionsValidatorTest {
    private val koin = GlobalContext.get()
    private val validator = koin.get<ProjectEditorActionsValidator>()

    private fun online(internet: Boolean) {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @Test
    fun aFullStorageShowsTheStorageFullPopupOnceADayWhenTheEditorOpens() = runBlocking {
        online(true)
        koin.get<UserState>().user = User(id = 3, username = "user3")
        koin.get<InMemoryMyFilesStorage>().quotaBytes = 0

        assertEquals(true, validator.isUserStorageFullAndCanBeExtended())
        // only the editor's opening shows it, unless the settings name other touch points
        assertEquals(DriveStorageAction.None, validator.getDriveStorageAction(TouchPoint.EDITOR_MORE_MENU))
        assertEquals(DriveStorageAction.ShowPopup(DriveStorageAction.ShowPopup.PopupType.StorageFull, TouchPoint.EDITOR_OPEN),
            validator.getDriveStorageAction(TouchPoint.EDITOR_OPEN))
        assertEquals(DriveStorageAction.None, validator.getDriveStorageAction(TouchPoint.EDITOR_OPEN))
    }

    @Test
    fun aGuestOrAnUnknownUsageShowsNoStoragePopup() = runBlocking {
        assertEquals(true, validator.needShowCloudProjectNotAuthorizedDialog())
        assertEquals(DriveStorageAction.None, validator.getDriveStorageAction(TouchPoint.EDITOR_OPEN))

        koin.get<UserState>().user = User(id = 3, username = "user3")
        koin.get<InMemoryMyFilesStorage>().quotaBytes = 0
        online(false)
        assertEquals(false, validator.needShowCloudProjectNotAuthorizedDialog())
        assertEquals(DriveStorageAction.None, validator.getDriveStorageAction(TouchPoint.EDITOR_OPEN))
    }
}
