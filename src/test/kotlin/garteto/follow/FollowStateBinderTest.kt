package garteto.follow

import android.widget.ListView
import com.ds.renlenex.view.button.RenlenexButton
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.profile.ProfileActivity
import com.renlenex.studio.screens
import garteto.palette.ColorPalette
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import garteto.login.StandInLoginActivity

@RunWith(RobolectricTestRunner::class)
class FollowStateBinderTest {
    @Test
    fun anArtistProfileShowsFollowButtonsThatAskAGuestToSignIn() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Artist profile" }
        list.performItemClick(list, entry, entry.toLong())
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()

        val toolbarFollow = profile.findViewById<RenlenexButton>(R.id.followButton)
        val primary = profile.findViewById<RenlenexButton>(R.id.primaryButton)
        assertEquals(listOf("Follow", "Follow"), listOf(toolbarFollow.text.toString(), primary.text.toString()))
        assertEquals(ColorPalette.button.accent.background.color(), (primary.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor)

        get<FollowStyler>(FollowStyler::class.java).bindFilledFollowButton(primary, true)
        assertEquals("Following", primary.text.toString())
        assertEquals(ColorPalette.button.muted.background.color(), (primary.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor)

        toolbarFollow.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(StandInLoginActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }
}
