/*
 * Checks two animation helpers on a plain Activity. playLottieOnce shows a LottieAnimationView and
 * hides it once the animation stops. ExpandAnimatorListener swaps the text of an
 * ExpandableTextView around an expand or collapse.
 */
package garteto.animation

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.renlenex.view.extensions.ExpandableTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rensatix.tfarc.rotinom.load.R

@RunWith(RobolectricTestRunner::class)
class AnimationsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aLikePlaysOnceAndTheViewHidesWhenItStops() {
        // Loads the like composition synchronously, so it is already cached when playLottieOnce
        // asks for it.
        LottieCompositionFactory.fromRawResSync(activity, R.raw.like)
        val like = LottieAnimationView(activity)
        activity.setContentView(like)
        like.playLottieOnce(isLikeFilled = false)
        assertEquals(View.VISIBLE, like.visibility)
        assertTrue(like.composition != null)
        like.cancelAnimation()
        // Cancelling counts as the animation stopping, so the view is hidden right away.
        assertEquals(View.GONE, like.visibility)
    }

    @Test
    fun anExpandAnimationShowsTheFullTextThenTheNewState() {
        val text = ExpandableTextView(activity).apply {
            originalText = "a long caption"; collapsedText = "a long…"
            layoutParams = FrameLayout.LayoutParams(-1, 40)
        }
        val listener = ExpandAnimatorListener(text)
        val animator = ValueAnimator.ofInt(40, 80)
        // Start shows the full text before the height animates; at end the height becomes
        // WRAP_CONTENT and the full text stays.
        listener.onAnimationStart(animator)
        assertEquals("a long caption", text.text.toString())
        listener.onAnimationEnd(animator)
        assertEquals("a long caption", text.text.toString())
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, text.layoutParams.height)
        // A second start and end pair on the same listener is expected to collapse, ending with
        // collapsedText.
        listener.onAnimationStart(animator)
        listener.onAnimationEnd(animator)
        assertEquals("a long…", text.text.toString())
    }
}
