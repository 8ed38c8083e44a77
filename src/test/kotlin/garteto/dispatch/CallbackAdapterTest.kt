package garteto.dispatch

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.widget.ListView
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.tasks.Tasks
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import com.socialin.android.preference.PrefFragment
import com.socialin.android.preference.PreferencesActivity
import garteto.waterfall.WaterfallTask
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    @Test
    fun sendFeedbackWritesAnEmailWithTheUserAndTheSubscription() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // The screen is found by its title in screens, so reordering that list does not move the
        // click. indexOfFirst gives -1 when no entry has this title.
        val entry = screens.indexOfFirst { it.title == "Settings" }
        list.performItemClick(list, entry, entry.toLong())
        // The intent that the launcher started is passed to buildActivity, so the preferences
        // screen gets the same extras as a real launch.
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // Idling the main looper runs the posted fragment work, so the preference fragment is
        // attached before it is looked up by container id.
        ShadowLooper.idleMainLooper()
        val mail = ComponentName("mail", "mail.Compose")
        // Robolectric's package manager starts with no activities. Without this entry and the
        // filter below, nothing would handle the mailto intent.
        shadowOf(activity.packageManager).addActivityIfNotPresent(mail)
        shadowOf(activity.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        val settings = activity.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        settings.findPreference<androidx.preference.Preference>(PrefFragment.KEY_FEEDBACK)!!.performClick()
        val email = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertArrayEquals(arrayOf("feedback@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        val text = email.getStringExtra(Intent.EXTRA_TEXT)!!
        // The whole body is passed as the failure message, so a mismatch shows what the email
        // actually said.
        assertTrue(text, text.contains("User: Guest") && text.contains("Subscribed: No"))
    }

    @Test
    fun anyTrueTaskAnswersTrueAndAWaterfallTimesOutOnlyWhileActive() {
        // The list holds a false result and a true one, and the answer is true. The empty list
        // below answers false, so there is no true result to find.
        assertTrue(CallbackAdapter(arrayListOf(Tasks.forResult(false), Tasks.forResult(true)), 0).then(Tasks.forResult(null)) as Boolean)
        assertFalse(CallbackAdapter(arrayListOf<Any>(), 0).then(Tasks.forResult(null)) as Boolean)
        var timeouts = 0
        val waterfall = WaterfallTask { timeouts++ }
        CallbackAdapter(waterfall, 0).onComplete(Tasks.forResult(null))
        // This second completion on the same waterfall adds no timeout. The count of 1 below shows
        // that the timeout applies only while the waterfall is still active.
        CallbackAdapter(waterfall, 0).onComplete(Tasks.forResult(null))
        assertEquals(1, timeouts)
        assertEquals("waterfall timed out", waterfall.failure)
    }
}
