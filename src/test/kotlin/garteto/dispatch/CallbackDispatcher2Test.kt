/*
 * Runs three Robolectric tests with native graphics, so bitmap pixels hold real values. The first
 * test advances a SuggestedEditsContainerFragment through its steps with fragment results until
 * its host finishes. The second test runs CallbackDispatcher2.runSketchMove to place a one-pixel
 * overlay onto an output buffer, and shows that a cancelled token stops it. The third test uses
 * CallbackDispatcher2 as a continuation that returns a CloneView's working copy, resized to the
 * original bitmap.
 */
package garteto.dispatch

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Tasks
import com.renlenex.growth.onboarding.suggestededits.presenter.SuggestedEditsContainerFragment
import com.renlenex.picore.jninative.imageing.image.ImageBufferARGB8888
import com.renlenex.pieffects.effect.SimpleSketchEffect
import com.renlenex.pieffects.parameter.NumericParameter
import com.renlenex.studio.editor.tool.clone.CloneView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallbackDispatcher2Test {
    /**
     * Builds an ARGB_8888 bitmap of the given size filled with one colour, so each pixel check has
     * a known starting value.
     */
    private fun solid(color: Int, w: Int, h: Int) = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun theSuggestedEditsGoOnStepByStepAndCloseAfterTheLast() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val edits = SuggestedEditsContainerFragment().apply { steps = 2 }
        activity.supportFragmentManager.beginTransaction().add(edits, null).commitNow()
        // The result is set on the container's child fragment manager. With two steps, the first
        // STEP_DONE moves step to 1 and the second finishes the host activity.
        edits.childFragmentManager.setFragmentResult(SuggestedEditsContainerFragment.STEP_DONE, bundleOf())
        assertEquals(1, edits.step)
        edits.childFragmentManager.setFragmentResult(SuggestedEditsContainerFragment.STEP_DONE, bundleOf())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSketchMoveShiftsTheOverlayAgainstItsHorizontalValueUnlessCancelled() {
        val output = ImageBufferARGB8888(solid(Color.BLACK, 4, 4))
        // The inputs hold a white 4×4 base, a red 1×1 overlay and the move parameters, with
        // horizontal set to -2 and vertical set to 1.
        val inputs = listOf(ImageBufferARGB8888(solid(Color.WHITE, 4, 4)), ImageBufferARGB8888(solid(Color.RED, 1, 1)),
            mapOf("horizontal" to NumericParameter(-2), "vertical" to NumericParameter(1)))
        val effect = SimpleSketchEffect()
        val task = CallbackDispatcher2(effect, 0).runSketchMove(listOf(output), inputs, null)
        // The task's result is the same output buffer object, so the move draws in place.
        assertSame(output, task.result)
        // With horizontal -2 and vertical 1, the red overlay lands at x 2, y 1. The horizontal
        // value is applied with its sign flipped and the vertical value as given. The white at (1,
        // 1) shows that only that single pixel changed.
        assertEquals(Color.RED, output.bitmap.getPixel(2, 1))
        assertEquals(Color.WHITE, output.bitmap.getPixel(1, 1))
        val cancelled = CancellationTokenSource().apply { cancel() }
        // The token is cancelled before the call, so the returned task is already cancelled.
        assertTrue(CallbackDispatcher2(effect, 0).runSketchMove(listOf(output), inputs, cancelled.token).isCanceled)
    }

    @Test
    fun theCloneResultIsTheWorkingCopyScaledToTheOriginalsSize() {
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The original is 200×100 and white, and the working copy is 50×25 and blue.
        val clone = CloneView(context, solid(Color.WHITE, 200, 100), solid(Color.BLUE, 50, 25))
        val result = CallbackDispatcher2(clone, 20).then(Tasks.forResult(null)) as Bitmap
        assertEquals(200 to 100, result.width to result.height)
        // The result has the original's 200×100 size, but its far corner is blue. So the result is
        // the working copy scaled up, not the original.
        assertEquals(Color.BLUE, result.getPixel(199, 99))
    }
}
