/*
 * Three tests around the profile stats dashboard. The first seeds profile state for user 7 and
 * checks the counts and tops views. It then steps through the charts with StepSwipeListener,
 * checks that stepping stops at both ends, and checks the tops screen that a tops tap starts. The
 * second signs in user 1000, opens the launcher entry offline and expects a connection alert, then
 * taps the alert online and expects a no-stats message. The third checks that the social
 * connections preference starts its activity only when online.
 */
package garteto.dashboard

import com.renlenex.studio.setOnline
import android.content.Intent
import android.os.Looper
import com.renlenex.image.ImageItem
import com.renlenex.profile.service.InMemoryProfileStateServer
import com.renlenex.profile.service.ProfileStateApiService
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.apiv3.model.DashboardStateChart
import com.renlenex.studio.apiv3.model.PartState
import com.renlenex.studio.apiv3.model.ProfileState
import com.renlenex.studio.profile.dashboard.activity.DashboardActivity
import com.renlenex.studio.screens
import com.renlenex.studio.social.activity.SocialConnectionsActivity
import com.renlenex.user.model.User
import com.socialin.android.preference.PrefFragment
import com.socialin.android.preference.PreferencesActivity
import garteto.userusecase.UserCacheUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {
    @Test
    fun statsLoadAndSwipesMoveBetweenChartsWithinBounds() {
        (GlobalContext.get().get<ProfileStateApiService>() as InMemoryProfileStateServer).states[7L] = ProfileState(
            topPhotos = listOf(ImageItem(url = "http://localhost/a.jpg")),
            partStates = arrayListOf(PartState("profile_views", "Profile views", 12), PartState("followers", "Followers", 3, 1)),
            charts = listOf(DashboardStateChart("Week", listOf(1f, 2f)), DashboardStateChart("Month", listOf(5f))),
        )
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, Intent().putExtra("key.user.id", 7L)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as DashboardFragment
        // Polls until the chart has values. After that, the remaining rounds skip the sleep.
        repeat(100) { if (fragment.statisticsView.values.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("12", fragment.firstStateView.countView.text.toString())
        assertEquals("3 (+1)", fragment.fourthStateView.countView.text.toString())
        // The first tops view, which has a photo, hides its create button while the second shows
        // it.
        assertEquals(android.view.View.GONE, fragment.firstTopsView.createButton.visibility)
        assertEquals(android.view.View.VISIBLE, fragment.secondTopsView.createButton.visibility)
        val swipes = StepSwipeListener(fragment)
        // Stepping back at the first chart stays on step 0 with values 1 and 2. With two charts,
        // two steps forward stop at step 1, which shows the "Month" chart's single value 5.
        swipes.onPreviousStep()
        assertEquals(listOf(1f, 2f), fragment.statisticsView.values)
        swipes.onNextStep()
        swipes.onNextStep()
        assertEquals(1, fragment.stepShowerView.currentStep)
        assertEquals(listOf(5f), fragment.statisticsView.values)
        assertEquals("Month", fragment.chartTitleView.text.toString())

        fragment.firstTopsView.getChildAt(0).performClick()
        // The tops tap starts an activity whose intent names the page type and the dashboard's
        // user id.
        val tops = shadowOf(activity).nextStartedActivity
        assertEquals("top-photos", tops.getStringExtra("key.page.type"))
        assertEquals(7L, tops.getLongExtra("key.user.id", 0))
    }

    @Test
    fun theEntryOpensTheSignedInUsersStatsSayingOfflineThatThereIsNoConnectionAndOnlineThatThereAreNoStats() {
        // The saved user's id 1000 is what the launcher entry passes on. Clearing the states
        // leaves the server with nothing to return.
        GlobalContext.get().get<UserCacheUseCase>().saveUser(User(1000L, "key"))
        (GlobalContext.get().get<ProfileStateApiService>() as InMemoryProfileStateServer).states.clear()
        setOnline(false)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.first { it.title == "Profile stats dashboard" }.open(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(1000L, intent.getLongExtra("key.user.id", -1))
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as DashboardFragment
        val alert = fragment.alertView!!
        // Offline, the alert is shown with the connection error text before any load.
        assertEquals(listOf(true, activity.getString(R.string.gen_error_connection)), listOf(alert.isShowing(), alert.text.toString()))

        setOnline(true)
        // Tapping the alert once online loads again. The loop then waits until the content
        // container gets children.
        alert.performClick()
        val container = fragment.contentContainer!!
        repeat(100) { if (container.childCount == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // The no-stats message can sit anywhere inside the container, so every TextView text is
        // gathered and searched.
        assertTrue(texts(container).contains(activity.getString(R.string.dashboard_nothing_found)))
        assertEquals(false, alert.isShowing())
    }

    /**
     * The TextView branch comes first, so buttons and other TextView subclasses give their text,
     * and groups are walked depth-first.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun socialConnectionsOpenOnlyOnline() {
        setOnline(false)
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        val prefs = activity.supportFragmentManager.fragments.single() as PrefFragment
        val item = prefs.findPreference<androidx.preference.Preference>(PrefFragment.KEY_SOCIAL_CONNECTIONS)!!
        item.onPreferenceClickListener!!.onPreferenceClick(item)
        // Offline, the preference click starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        setOnline(true)
        item.onPreferenceClickListener!!.onPreferenceClick(item)
        assertEquals(SocialConnectionsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
