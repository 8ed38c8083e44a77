/*
 * Shows that opening a project shared with the signed-in user brings up the content preview sheet,
 * which names who shares it. The share is made through ShareLinkManager and the item is opened
 * through ItemOpenProcessManager's shared-item path. The sheet is then found by its tag among the
 * files fragment's children.
 */
package com.renlenex.userProjects.internal.contentItemPreview

import android.widget.LinearLayout
import android.widget.TextView
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.files.openMyFilesFromLauncher
import com.renlenex.userProjects.internal.manager.ItemDestination
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager
import com.renlenex.userProjects.internal.shareLink.data.entity.RoleResponse
import garteto.sharelink.ShareLinkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ContentItemPreviewViewModelTest {
    @Test
    fun thePreviewOfAProjectSharedWithTheUserTellsWhoSharesIt() {
        val fragment = openMyFilesFromLauncher()
        // user7, signed in, shares the project
        runBlocking { GlobalContext.get().get<ShareLinkManager>().inviteUsers("p9", listOf("bob@example.com"), RoleResponse.Role.VIEWER) }

        GlobalContext.get().get<ItemOpenProcessManager>().openSharedItem(
            fragment, fragment.requireActivity().getViewModel(),
            ItemOpenProcessManager.SharedItemParams(FileItem.Project("p9", "Trip", isShared = true), null,
                ItemDestination.NavigationTarget("shared_with_me"), AnalyticParams("my_files", "shared_with_me", "", "sid")),
        )
        // Drains the work queued on the main looper, so the sheet is attached before it is looked
        // up by tag.
        ShadowLooper.idleMainLooper()

        val sheet = fragment.childFragmentManager.findFragmentByTag(ContentItemPreviewBottomSheetFragment.TAG)!!
        val rows = sheet.requireView() as LinearLayout
        // The third row of the sheet's root layout holds the sharer line, built from the username
        // that openMyFilesFromLauncher signs in with.
        assertEquals("Shared by user7", (rows.getChildAt(2) as TextView).text.toString())
    }
}
