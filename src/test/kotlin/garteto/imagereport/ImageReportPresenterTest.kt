/*
 * Checks that the image report presenter from Koin refuses guests and, for a signed-in user, shows
 * a dialog whose text is sent to the in-memory report server. A real activity and an attached host
 * fragment are created when the test class is instantiated.
 */
package garteto.imagereport

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.renlenex.image.ImageItem
import com.renlenex.imagereport.ImageReportApi
import com.renlenex.imagereport.InMemoryImageReportServer
import com.renlenex.studio.LauncherActivity
import com.renlenex.user.model.User
import com.renlenex.userProjects.api.files.FileItem
import garteto.userusecase.UserCacheUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

@RunWith(RobolectricTestRunner::class)
class ImageReportPresenterTest {
    private val koin = GlobalContext.get()
    private val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    /**
     * commitNow attaches the fragment at once, so showImageReport gets a fragment that already has
     * an activity and a fragment manager.
     */
    private val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow() }
    private val image = FileItem.Image("7", "cat", ImageItem(), imageId = "42")

    /**
     * Returns the first EditText found depth first, or null if the tree holds none.
     */
    private fun editText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }

    @Test
    fun aGuestIsBlockedAndASignedInUserReportsTheImage() {
        val presenter = koin.get<UserProjectsDependencyF>()
        // With no cached user, the call returns Blocked and adds no "image_report" fragment.
        assertEquals(UserProjectsDependencyF.CreateInfo.Blocked, presenter.showImageReport(fragment, image))
        assertNull(activity.supportFragmentManager.findFragmentByTag("image_report"))

        // Caching user 5 signs them in for the next call.
        koin.get<UserCacheUseCase>().saveUser(User(5L, "api-key"))
        assertEquals(UserProjectsDependencyF.CreateInfo.Done, presenter.showImageReport(fragment, image))
        // The dialog is added by a fragment transaction. Running pending transactions and idling
        // the looper makes it show before it is looked up.
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog.window!!.decorView)!!.setText("spam")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The report names the image id "42", not the file id "7", and carries the typed reason
        // "spam".
        assertEquals(listOf(Triple("42", false, "spam")), (koin.get<ImageReportApi>() as InMemoryImageReportServer).reports)
    }
}
