/*
 * Exercises the share-with bottom sheet opened from the launcher's screen list. It covers inviting
 * by e-mail, copying the public link, paging invitations, refusing bad input and offline use, and
 * changing or removing an invited user's role. openSheet sets the connection state, builds a fresh
 * launcher and binds the sheet's view. invite types text and taps invite, pick chooses an entry by
 * label in the latest AlertDialog's list, and rows reads each invited row's text. Row texts take
 * the form address · role · status and are compared whole or by the part before the first
 * separator.
 */
package com.renlenex.userProjects.internal.shareLink.shareWith

import android.content.ClipboardManager
import com.renlenex.studio.setOnline
import android.content.Context
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import garteto.databinding.ShareWithBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareWithBottomSheetFragmentTest {
    private fun openSheet(online: Boolean = true): ShareWithBinding {
        // Set before the launcher is built, so the sheet is created under this connection state.
        setOnline(online)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Share a project" }
        list.performItemClick(list, entry, entry.toLong())
        ShadowLooper.idleMainLooper()
        val sheet = (launcher as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ShareWithBottomSheetFragment>().single()
        return ShareWithBinding.bind(sheet.requireView())
    }

    private fun ShareWithBinding.invite(text: String) {
        emailInput.setText(text)
        inviteButton.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun pick(option: String) {
        val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // Finds the adapter index whose item equals the label. first throws when nothing matches,
        // which fails the test.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it) == option }
        // Clicks by index, passing the child at that index. This relies on the dialog's list
        // having a child there.
        list.performItemClick(list.getChildAt(i), i, i.toLong())
        ShadowLooper.idleMainLooper()
    }

    /**
     * Every child of invitedUsers must be a TextView, or the cast fails.
     */
    private fun ShareWithBinding.rows() = (0 until invitedUsers.childCount).map { (invitedUsers.getChildAt(it) as TextView).text.toString() }

    @Test
    fun invitesByEmailAndCopiesThePublicLink() {
        val sheet = openSheet()
        // A comma and space separate two addresses, which give two rows. The toast names the first
        // address and counts the rest, here 1 other.
        sheet.invite("ann@example.com, bob@example.com")
        assertEquals("Invitation sent to ann@example.com and 1 other", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("ann@example.com · Can view · Invited", "bob@example.com · Can view · Invited"), sheet.rows())
        // A successful invite clears the input.
        assertEquals("", sheet.emailInput.text.toString())

        sheet.copyLink.performClick()
        ShadowLooper.idleMainLooper()
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.startsWith("https://"))
        assertEquals("Link copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pagesTheInvitationsInOrder() {
        val sheet = openSheet()
        val emails = (1..25).map { "user$it@example.com" }
        // 25 space-separated addresses: the first page shows 20 rows and load more adds the other
        // 5. The full list must keep the typed order, and the button hides once nothing remains.
        sheet.invite(emails.joinToString(" "))
        assertEquals(20, sheet.invitedUsers.childCount)
        sheet.loadMore.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(emails, sheet.rows().map { it.substringBefore(" ·") })
        assertEquals(android.view.View.GONE, sheet.loadMore.visibility)
    }

    @Test
    fun refusesBadAddressesAndTellsWhenOffline() {
        val sheet = openSheet()
        sheet.invite("not-an-address")
        assertEquals("Please enter valid e-mail addresses", ShadowToast.getTextOfLatestToast())
        // A second launcher is opened offline. Its invite is refused with the offline toast and
        // adds no row.
        val offline = openSheet(online = false)
        offline.invite("ann@example.com")
        assertEquals("You are offline. Check your connection.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, offline.invitedUsers.childCount)
    }

    @Test
    fun changesARoleAndRemovesAnInvitation() {
        val sheet = openSheet()
        sheet.invite("ann@example.com")
        // Tapping a row opens its option list, which offers a role and, as the second pick shows,
        // Remove.
        sheet.invitedUsers.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        pick("Can comment")
        assertEquals(listOf("ann@example.com · Can comment · Invited"), sheet.rows())
        assertEquals("Access updated", ShadowToast.getTextOfLatestToast())
        sheet.invitedUsers.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        pick("Remove")
        assertEquals("Access removed", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), sheet.rows())
        // The progress view must be hidden again once the removal is done.
        assertEquals(android.view.View.GONE, sheet.progress.visibility)
    }

    @Test
    fun theRolePickersOfferTheRolesThatTheSheetShows() {
        val sheet = openSheet()
        // Both pickers must list exactly Can view and Can comment. Picking Can comment in each
        // sets both the link role and the role for new invites.
        for (picker in listOf(sheet.linkRoleButton, sheet.roleButton)) {
            picker.performClick()
            ShadowLooper.idleMainLooper()
            val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
            assertEquals(listOf("Can view", "Can comment"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
            pick("Can comment")
        }
        sheet.invite("ann@example.com")
        // The invite takes the role chosen through roleButton.
        assertEquals(listOf("ann@example.com · Can comment · Invited"), sheet.rows())
        assertEquals("Can comment", sheet.linkRoleButton.text.toString())
    }

    @Test
    fun aFailedLinkRoleChangeKeepsThePreviousLink() {
        val sheet = openSheet()
        // The link is copied while online, so a link exists before the role change is tried.
        sheet.copyLink.performClick()
        ShadowLooper.idleMainLooper()
        // Going offline after the sheet is open makes the link role change fail, and the button
        // must keep showing Can view.
        setOnline(false)
        sheet.linkRoleButton.performClick()
        ShadowLooper.idleMainLooper()
        pick("Can comment")
        assertEquals("You are offline. Check your connection.", ShadowToast.getTextOfLatestToast())
        assertEquals("Can view", sheet.linkRoleButton.text.toString())
    }
}
