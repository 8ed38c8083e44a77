/*
 * Exercises the hashtag page opened from the launcher's "Hashtag #art" list row: its header, tabs
 * and images, following, reporting and related tags. Data comes from the InMemoryHashtagServer and
 * the UserState in Koin. A guest's follow or report first leads to the sign-in screen, which
 * completeSignIn runs, while signIn puts a user straight into UserState. Because the lists diff in
 * the background, idle drains the main looper several times with short sleeps between.
 */
package com.torletor.hashtags

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.completeSignIn
import garteto.login.StandInLoginActivity
import com.renlenex.studio.R
import com.renlenex.user.model.User
import com.torletor.hashtags.ui.hashtagreport.HashtagReportDialog
import com.torletor.hashtags.ui.main.HashtagActivity
import com.torletor.hashtags.ui.main.HashtagFragment
import garteto.hashtag.InMemoryHashtagServer
import garteto.user.UserState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HashtagActivityTest {

    /** Lets the main looper and the lists' background diffing finish. */
    private fun idle() = repeat(5) {
        // Five rounds with 20 ms sleeps give background diff results time to be posted back and
        // handled.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun openFromLauncher(): HashtagActivity = openControllerFromLauncher().get()

    private fun openControllerFromLauncher(): ActivityController<HashtagActivity> {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The launcher's content view holds a ListView. The row whose adapter item is "Hashtag
        // #art" is clicked, and first() fails the test if there is none.
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == "Hashtag #art" }, 0)
        val started = shadowOf(launcher).nextStartedActivity
        // The page is built from the started intent and then idled, so its lists are filled before
        // any check.
        return Robolectric.buildActivity(HashtagActivity::class.java, started).setup().also { idle() }
    }

    /**
     * The first view of the info list's first row.
     */
    private fun HashtagActivity.header(): TextView =
        (findViewById<RecyclerView>(R.id.hashtag_info).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as TextView

    private fun HashtagActivity.followButton(): Button = findViewById(R.id.hashtag_follow)

    private fun signIn(id: Long) {
        // Sets the user directly, without the sign-in screen.
        GlobalContext.get().get<UserState>().user = User(id = id, key = "key", username = "user$id")
    }

    @Test
    fun launcherOpensTheHashtagPageWithItsTabsAndImages() {
        val activity = openFromLauncher()
        assertEquals("#art", activity.findViewById<TextView>(R.id.hashtag_title).text.toString())
        // More is drawn within the toolbar
        val more = activity.findViewById<Button>(R.id.hashtag_overflow)
        // The overflow button must have a width and must end within the toolbar's width.
        assertTrue(more.width > 0 && more.right <= activity.findViewById<android.view.View>(R.id.hashtag_toolbar).width)
        // The header must read 0 followers and 30 images.
        assertEquals("0 followers · 30 images", activity.header().text.toString())
        assertEquals(4, activity.findViewById<ViewPager>(R.id.hashtag_pager).adapter!!.count)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<HashtagFragment>().first()
        // The first page shows 12 items.
        assertEquals(12, page.binding!!.list.adapter!!.itemCount)
        val picture = (page.binding!!.list.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.widget.ImageView
        // Images load asynchronously, so this runs up to 100 rounds of a 10 ms sleep and an idle
        // until a BitmapDrawable is set.
        repeat(100) { if (picture.drawable !is android.graphics.drawable.BitmapDrawable) { Thread.sleep(10); idle() } }
        assertTrue(picture.drawable is android.graphics.drawable.BitmapDrawable)
    }

    @Test
    fun aGuestsFollowSignsInThenFollowsAndUnfollows() {
        val activity = openFromLauncher()
        // A guest's follow opens the sign-in screen; once sign-in completes, the follow goes
        // through without a second click.
        activity.followButton().performClick()
        idle()
        completeSignIn(activity)
        idle()
        assertEquals("Following", activity.followButton().text.toString())
        assertEquals("1 followers · 30 images", activity.header().text.toString())
        // The activity's result is RESULT_OK with item.follow true, and the user's
        // followingHashtags holds "art" without the #.
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(result.getBooleanExtra("item.follow", false))
        assertEquals(listOf("art"), GlobalContext.get().get<UserState>().user.followingHashtags)

        // A second click unfollows and brings the count back to 0.
        activity.followButton().performClick()
        idle()
        assertEquals("Follow", activity.followButton().text.toString())
        assertEquals("0 followers · 30 images", activity.header().text.toString())
    }

    @Test
    fun reportSendsAGuestToSignInAndASignedInUserThroughTheDialogToTheServer() {
        val activity = openFromLauncher()
        activity.findViewById<Button>(R.id.hashtag_overflow).performClick()
        idle()
        // Item 0 of the overflow menu is the report entry.
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        idle()
        // A guest is sent to the login screen, and no report dialog is added.
        assertEquals(StandInLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("report_hashtag_dialog_tag"))

        signIn(5)
        activity.findViewById<Button>(R.id.hashtag_overflow).performClick()
        idle()
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        idle()
        // After signIn(5), the same steps show the report dialog.
        val dialog = activity.supportFragmentManager.findFragmentByTag("report_hashtag_dialog_tag") as HashtagReportDialog
        val alert = dialog.dialog as android.app.AlertDialog
        val reason = reasonField(alert)
        // an empty reason is refused before anything is sent
        alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(alert.isShowing)
        assertEquals("Say why you report this.", reason.error.toString())
        assertEquals(emptyList<Any>(), GlobalContext.get().get<InMemoryHashtagServer>().reports)
        reason.setText("spam")
        alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The report records the tag, the reporter's id 5 and the reason, and a toast confirms it.
        assertEquals(listOf(Triple("art", 5L, "spam")), GlobalContext.get().get<InMemoryHashtagServer>().reports)
        assertEquals("Thank you, your report was sent", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theReportDialogOfARecreatedPageStillReportsItsHashtag() {
        signIn(5)
        val controller = openControllerFromLauncher()
        controller.get().findViewById<Button>(R.id.hashtag_overflow).performClick()
        idle()
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        idle()

        // The dialog fragment is restored with the recreated activity and must still hold its
        // hashtag, so the report goes to art.
        val activity = controller.recreate().get()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("report_hashtag_dialog_tag") as HashtagReportDialog
        val alert = dialog.dialog as android.app.AlertDialog
        val reason = reasonField(alert)
        reason.setText("spam")
        alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(Triple("art", 5L, "spam")), GlobalContext.get().get<InMemoryHashtagServer>().reports)
    }

    @Test
    fun relatedTagOpensItsOwnPage() {
        val activity = openFromLauncher()
        val tags = activity.findViewById<android.view.ViewGroup>(R.id.hashtag_related_tags)
        // There are three related tags; the first opens a new HashtagActivity whose key.tag extra
        // starts with art.
        assertEquals(3, tags.childCount)
        tags.getChildAt(0).performClick()
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(HashtagActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("key.tag")!!.startsWith("art"))
    }

    /**
     * Walks the dialog's custom view level by level. Each step maps a level to all children of its
     * view groups, and an empty level ends the sequence through ifEmpty { null }. The first
     * EditText found is the reason field.
     */
    private fun reasonField(alert: android.app.AlertDialog) =
        (alert.findViewById<android.view.View>(android.R.id.custom) as android.view.ViewGroup).let { custom ->
            generateSequence(listOf<android.view.View>(custom)) { views -> views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
                .flatten().filterIsInstance<EditText>().first()
        }
}
