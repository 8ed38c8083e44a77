package garteto.drawbackground

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawBackgroundActivityTest {
    @Test
    fun theSidesAreCheckedAndTheClearPresetAndSizeGoBack() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.first { it.title == "Drawing background" }.open(launcher)
        val activity = Robolectric.buildActivity(DrawBackgroundActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.draw_background_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.draw_background_title)
        assertEquals(activity.getString(R.string.draw_background_from_photo), header.text.toString())
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        activity.findViewById<EditText>(R.id.draw_canvas_width).setText("8")
        activity.findViewById<EditText>(R.id.draw_canvas_height).setText("600")
        val apply = activity.findViewById<View>(R.id.draw_background_apply)
        apply.performClick()
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.draw_canvas_size_error).visibility)

        activity.findViewById<EditText>(R.id.draw_canvas_width).setText("800")
        apply.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(800, result.getIntExtra("draw_custom_canvas_width", 0))
        assertEquals(600, result.getIntExtra("draw_custom_canvas_height", 0))
        assertTrue(result.getBooleanExtra("extra.bg.mode", false))
    }
}
