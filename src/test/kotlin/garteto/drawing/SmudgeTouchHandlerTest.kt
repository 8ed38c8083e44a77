/*
 * Drives SmudgeActivity's touch handler directly with synthetic motion events at y 200, after
 * opening the screen from the launcher. One stroke must pass the touch slop before it is accepted.
 * It then smudges the sample photo and records brush usage, the layer's premium action and a
 * DrawPathAction. A second finger ends the stroke and rewinds the pixel buffer, and a hidden layer
 * rejects touch with a toast.
 */
package garteto.drawing

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ListView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.brushlib.input.TouchResponse
import com.renlenex.studio.brushlib.util.PremiumActionType
import com.renlenex.studio.brushlib.view.SmudgeActivity
import com.renlenex.studio.screens
import com.renlenex.studio.videogenerator.ActionCollector
import com.renlenex.studio.videogenerator.actions.DrawPathAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmudgeTouchHandlerTest {
    private fun open(): SmudgeActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Smudge brush" }
        list.performItemClick(list, entry, entry.toLong())
        return Robolectric.buildActivity(SmudgeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    /**
     * Every event uses y 200 and only varies x, so each stroke runs horizontally through the dark
     * spot's centre row.
     */
    private fun touch(activity: SmudgeActivity, action: Int, x: Float, time: Long): TouchResponse =
        activity.handler.onTouchEvent(MotionEvent.obtain(0, time, action, x, 200f, 0))

    @Test
    fun theLauncherOpensThePhotoAndAFingerWaitsForTheSlopThenSmudgesItAlongItsStroke() {
        val activity = open()
        val layer = activity.drawingView.selectedLayer
        // the sample photo: skin with a dark spot of radius 50 around (200, 200)
        assertEquals(Color.rgb(230, 190, 160), layer.bitmap!!.getPixel(254, 200))
        val t = SystemClock.uptimeMillis()
        assertEquals(TouchResponse.UNDEFINED, touch(activity, MotionEvent.ACTION_DOWN, 240f, t))
        // A 10 px move from the down point at 240 is still inside the slop, so the response stays
        // undefined.
        assertEquals(TouchResponse.UNDEFINED, touch(activity, MotionEvent.ACTION_MOVE, 250f, t + 10))
        // At 290 the finger has moved 50 px, so the handler accepts the stroke and starts
        // smudging.
        assertEquals(TouchResponse.ACCEPT, touch(activity, MotionEvent.ACTION_MOVE, 290f, t + 40))
        assertEquals(TouchResponse.REJECT, touch(activity, MotionEvent.ACTION_UP, 290f, t + 60))

        val smudged = layer.bitmap!!.getPixel(254, 200)
        // Green must have moved off the skin's 190 without reaching the range's low end of 61. So
        // the dark colour was dragged partway into this pixel.
        assertTrue(Color.green(smudged) in 61..189)
        assertEquals(1, activity.handler.getBrushUsage().getInt("smudge"))
        assertEquals(setOf(PremiumActionType.SMUDGE_BRUSH), activity.drawingView.state.premiumActions[layer.id])
        assertTrue(ActionCollector.instance.actions.last() is DrawPathAction)
    }

    @Test
    fun aSecondFingerEndsTheStrokeSoTheNextOneSnapshotsTheLayerAgain() {
        val activity = open()
        val t = SystemClock.uptimeMillis()
        touch(activity, MotionEvent.ACTION_DOWN, 240f, t)
        assertEquals(TouchResponse.ACCEPT, touch(activity, MotionEvent.ACTION_MOVE, 290f, t + 40))
        // The second pointer ends the stroke with REJECT, and the pixel buffer is rewound to
        // position 0. The next stroke then snapshots the layer from the start.
        assertEquals(TouchResponse.REJECT, touch(activity, MotionEvent.ACTION_POINTER_DOWN, 290f, t + 60))
        assertEquals(0, activity.handler.pixelBuffer!!.position())
    }

    @Test
    fun aHiddenLayerIsNotDrawnOn() {
        val activity = open()
        activity.drawingView.selectedLayer.isVisible = false
        // A hidden selected layer rejects the very first down event and tells the user why with a
        // toast.
        assertEquals(TouchResponse.REJECT, touch(activity, MotionEvent.ACTION_DOWN, 90f, SystemClock.uptimeMillis()))
        assertEquals("The selected layer is hidden", ShadowToast.getTextOfLatestToast())
    }
}
