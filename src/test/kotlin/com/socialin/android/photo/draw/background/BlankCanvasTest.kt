/*
 * Drives DrawBackgroundsActivity end to end. It is started with a custom canvas size and an origin
 * extra, and two taps on its buttons should start DrawingActivity for a result. That intent
 * carries those extras plus a black blank color and bg mode off. The test then opens
 * DrawingActivity with that intent and checks its selected layer's bitmap.
 */
package com.socialin.android.photo.draw.background

import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.widget.Button
import com.socialin.android.photo.draw.DrawingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BlankCanvasTest {
    @Test
    fun applyOpensDrawingWithTheChosenCanvasAndTheOpenersExtras() {
        val start = Intent().putExtra("draw_custom_canvas_width", 600).putExtra("draw_custom_canvas_height", 400)
            .putExtra("origin", "create_flow")
        val activity = Robolectric.buildActivity(DrawBackgroundsActivity::class.java, start).setup().get()
        // Buttons are reached by position in the first child of the content frame; the assertions
        // expect tapping child 1, then child 2, to launch the drawing screen with Color.BLACK.
        val buttons = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (buttons.getChildAt(1) as Button).performClick()
        (buttons.getChildAt(2) as Button).performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(111, started.requestCode)
        val drawing = started.intent
        assertEquals(DrawingActivity::class.java.name, drawing.component!!.className)
        assertEquals("create_flow", drawing.getStringExtra("origin"))
        assertEquals(Color.BLACK, drawing.getIntExtra("blank.color", 0))
        assertFalse(drawing.getBooleanExtra("extra.bg.mode", true))
        assertEquals(600, drawing.getIntExtra("draw_custom_canvas_width", 0))
        assertEquals(400, drawing.getIntExtra("draw_custom_canvas_height", 0))
        // The screen's own intent is left as it was started.
        assertFalse(activity.intent.hasExtra("blank.color"))
        val layer = Robolectric.buildActivity(DrawingActivity::class.java, drawing).setup().get().drawingView.selectedLayer.bitmap!!
        // Pixel (300, 200) is the centre of the 600 by 400 layer, so the check reads the fill
        // color from its middle.
        assertEquals(listOf(600, 400, Color.BLACK), listOf(layer.width, layer.height, layer.getPixel(300, 200)))
    }
}
