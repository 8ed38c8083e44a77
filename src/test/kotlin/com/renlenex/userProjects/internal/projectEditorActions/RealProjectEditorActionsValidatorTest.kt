/*
 * Checks the editor actions validator's storage decisions against an in-memory My Files storage
 * whose quota is set to zero bytes. One test signs a user in and expects the storage full popup
 * only at the editor-open touch point and only on the first ask. The other expects a guest to get
 * the not-authorized answer and no popup. It also expects a signed-in user who is offline to get
 * no popup.
 */
package com.renlenex.userProjects.internal.projectEditorActions

import com.renlenex.studio.setOnline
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

@RunWith(RobolectricTestRunner::class)
class RealProjectEditorActionsValidatorTest {
    private val koin = GlobalContext.get()
    private val validator = koin.get<ProjectEditorActionsValidator>()

    @Test
    fun aFullStorageShowsTheStorageFullPopupOnceADayWhenTheEditorOpens() = runBlocking {
        koin.get<UserState>().user = User(id = 3, key = "key", username = "user3")
        // With a zero quota the storage counts as full and extendable, as the next assertion
        // confirms.
        koin.get<InMemoryMyFilesStorage>().quotaBytes = 0

        assertEquals(true, validator.isUserStorageFullAndCanBeExtended())
        // only the editor's opening shows it, unless the settings name other touch points
        assertEquals(DriveStorageAction.None, validator.getDriveStorageAction(TouchPoint.EDITOR_MORE_MENU))
        assertEquals(DriveStorageAction.ShowPopup(DriveStorageAction.ShowPopup.PopupType.StorageFull, TouchPoint.EDITOR_OPEN),
            validator.getDriveStorageAction(TouchPoint.EDITOR_OPEN))
        // A second ask at the same touch point returns None. The test name ties this limit to once
        // a day.
        assertEquals(DriveStorageAction.None, validator.getDriveStorageAction(TouchPoint.EDITOR_OPEN))
    }

    @Test
    fun aGuestOrAnUnknownUsageShowsNoStoragePopup() = runBlocking {
        assertEquals(true, validator.needShowCloudProjectNotAuthorizedDialog())
        assertEquals(DriveStorageAction.None, validator.getDriveStorageAction(TouchPoint.EDITOR_OPEN))

        koin.get<UserState>().user = User(id = 3, key = "key", username = "user3")
        koin.get<InMemoryMyFilesStorage>().quotaBytes = 0
        // Offline the usage is unknown, per the test name, and an unknown usage gives no popup
        // even with a zero quota.
        setOnline(false)
        assertEquals(false, validator.needShowCloudProjectNotAuthorizedDialog())
        assertEquals(DriveStorageAction.None, validator.getDriveStorageAction(TouchPoint.EDITOR_OPEN))
    }
}
