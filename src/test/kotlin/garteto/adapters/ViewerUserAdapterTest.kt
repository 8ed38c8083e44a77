/*
 * Opens ProfileConnectionsActivity on the followers page of user 1, backed by in-memory users and
 * follows. It waits for the fragment's RecyclerView to show rows. It then checks the first row and
 * that tapping it starts ProfileActivity for that user.
 */
package garteto.adapters

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.R
import com.renlenex.studio.profile.ProfileActivity
import com.renlenex.studio.profile.service.InMemoryUsersServer
import com.renlenex.studio.renlenex.profile.activity.ProfileConnectionsActivity
import com.renlenex.user.model.ViewerUser
import garteto.follow.FollowApi
import garteto.follow.InMemoryFollowServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewerUserAdapterTest {
    @Test
    fun followersRowsShowHandleAndNameAndATapOpensTheUsersProfile() {
        val koin = GlobalContext.get()
        koin.get<InMemoryUsersServer>().users.apply { put(1, ViewerUser(1, "Ana", "ana")); put(3, ViewerUser(3, "Cy", "cy")) }
        (koin.get<FollowApi>() as InMemoryFollowServer).apply { following.clear(); follow(3, 1, "test") }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProfileConnectionsActivity::class.java)
            .putExtra("key.page.type", "page.followers").putExtra("key.user", ViewerUser(1, "Ana", "ana"))
        val activity = Robolectric.buildActivity(ProfileConnectionsActivity::class.java, intent).setup().visible().get()
        var list: RecyclerView? = null
        repeat(100) {
            list = activity.supportFragmentManager.findFragmentById(R.id.container)?.view as? RecyclerView
            // Polls up to 100 times, sleeping 20 ms and draining the main looper while the list is
            // missing or empty, since rows appear only after loading finishes.
            if ((list?.childCount ?: 0) == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        }
        val row = list!!.getChildAt(0)
        assertEquals("@cy", row.findViewById<TextView>(R.id.viewer_user_name).text.toString())
        // viewer_user_name holds @ plus the handle, and viewer_user_username holds the display
        // name.
        assertEquals("Cy", row.findViewById<TextView>(R.id.viewer_user_username).text.toString())
        row.performClick()
        assertEquals(3L, shadowOf(activity).nextStartedActivity.getLongExtra(ProfileActivity.KEY_USER_ID, -1))
    }
}
