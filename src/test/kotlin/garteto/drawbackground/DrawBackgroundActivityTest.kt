/*
 * Follows the drawing background flow end to end. It opens the background screen from the launcher
 * and lays out its list to check the header row. It rejects an 8×8 canvas by showing an error and
 * starting nothing. It then applies 320×470, passes through the backgrounds screen and finds a
 * white layer of that size in the drawing screen.
 */
package garteto.drawbackground

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import com.socialin.android.photo.draw.DrawingActivity
import com.socialin.android.photo.draw.background.DrawBackgroundsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawBackgroundActivityTest {
    @Test
    fun theSidesAreCheckedAndTheChosenSizeAndBackgroundReachTheDrawing() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        screens.first { it.title == "Drawing background" }.open(launcher)
        val activity = Robolectric.buildActivity(DrawBackgroundActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.draw_background_list)
        // The RecyclerView creates no view holders until it is measured and laid out. The
        // 1000×1000 layout gives room for the first row.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.draw_background_title)
        assertEquals(activity.getString(R.string.draw_background_from_photo), header.text.toString())

        activity.findViewById<EditText>(R.id.draw_canvas_width).setText("8")
        activity.findViewById<EditText>(R.id.draw_canvas_height).setText("8")
        val apply = activity.findViewById<View>(R.id.draw_background_apply)
        apply.performClick()
        // The 8×8 size fails validation, so the activity stays open, starts nothing and shows the
        // size error.
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.draw_canvas_size_error).visibility)

        activity.findViewById<EditText>(R.id.draw_canvas_width).setText("320")
        activity.findViewById<EditText>(R.id.draw_canvas_height).setText("470")
        apply.performClick()
        // The valid size starts the backgrounds screen, which is built from the intent that this
        // activity started.
        val canvas = Robolectric.buildActivity(DrawBackgroundsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val buttons = canvas.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (buttons.getChildAt(0) as Button).performClick()
        (buttons.getChildAt(2) as Button).performClick()
        val drawing = Robolectric.buildActivity(DrawingActivity::class.java, shadowOf(canvas).nextStartedActivity).setup().get()
        val layer = drawing.drawingView.selectedLayer.bitmap!!
        // The point (160, 235) is the centre of the 320×470 layer.
        assertEquals(listOf(320, 470, Color.WHITE), listOf(layer.width, layer.height, layer.getPixel(160, 235)))
    }
}
