/*
 * Drives DrawingActivity's save button after opening the activity from the launcher list. A second
 * click replaces the confirm popup with a new one. Choosing the second of its two options clears
 * the popup and finishes the activity with RESULT_OK. The result intent carries the save-only flag
 * and points at a drawing file that is not empty.
 */
package garteto.dispatch4

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.socialin.android.photo.draw.DrawingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    /**
     * Opens the drawing screen through the launcher so it starts with the launcher's intent. The
     * tests below share this setup.
     */
    private fun open(): DrawingActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Drawing" }
        list.performItemClick(list, entry, entry.toLong())
        return Robolectric.buildActivity(DrawingActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    @Test
    fun theSaveButtonReplacesItsPopupAndSaveOnlyWritesTheDrawing() {
        val activity = open()
        val save = activity.findViewById<Button>(R.id.draw_save_button)
        save.performClick()
        val first = activity.confirmPopup!!
        // The second click dismisses the first popup and shows a fresh one, so only one popup is
        // ever showing.
        save.performClick()
        ShadowLooper.idleMainLooper()
        val second = activity.confirmPopup!!
        assertFalse(first.isShowing)
        assertTrue(second.isShowing)
        // The popup's content root holds a LinearLayout with one child per option.
        val options = second.findViewById<android.view.View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as LinearLayout }
        assertEquals(2, options.childCount)
        // The option at index 1 is the save-only choice, as the extras checked below show.
        options.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        assertSame(null, activity.confirmPopup)
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(result.getBooleanExtra(DrawingActivity.EXTRA_SAVE_ONLY, false))
        // The result intent's data path names a file on disk that already has content when the
        // activity finishes.
        assertTrue(File(result.data!!.path!!).length() > 0)
    }
}
