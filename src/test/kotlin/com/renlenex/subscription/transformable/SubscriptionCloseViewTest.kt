/*
 * Renders SubscriptionCloseView inside a ConstraintLayout in a bare ComponentActivity and records
 * the CloseEvents it reports. The timer case moves the looper clock with idleFor to follow the
 * delay and the countdown, then clicks. The no-timer case checks the default icon shows at once
 * and that show = false hides it. closeView builds a fresh activity and view and registers the
 * receiver before any render.
 */
package com.renlenex.subscription.transformable

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.renlenex.studio.R
import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.SubscriptionCloseButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubscriptionCloseViewTest {
    /**
     * JUnit 4 makes a new test-class instance for each test, so this list starts empty in each
     * test.
     */
    private val events = mutableListOf<CloseEvent>()

    private fun closeView(): SubscriptionCloseView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The view gets the id closeButtonLeft before it is added to the layout.
        val view = SubscriptionCloseView(activity, null).apply { id = R.id.closeButtonLeft }
        activity.setContentView(ConstraintLayout(activity).apply { addView(view) })
        view.setEventReceiver { events += it }
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test
    fun aCountdownKeepsTheButtonUnclickableUntilItEndsThenAClickCloses() {
        val view = closeView()
        // A 1 s show delay, then a countdown from 2.
        view.render(SubscriptionCloseButton(show = true, alignment = CloseButtonAlignment.LEFT, timerTimeout = 2, showDelay = 1))
        val button = view.findViewById<View>(R.id.closeButton)
        val count = view.findViewById<TextView>(R.id.closeBtnTextView)
        // idle does not move the clock, so nothing timed has run and the button is not clickable
        // yet.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(button.isClickable)
        // At 2 s on the clock the countdown shows "2". At 3 s it shows "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("after the delay, from the timeout down", "2", count.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("1", count.text.toString())
        assertFalse(button.isClickable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // At 4 s, that is delay 1 + timeout 2 + 1 s, the button becomes clickable.
        assertTrue("delay + timeout + 1 s", button.isClickable)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.closeBtnView).visibility)
        // When the countdown ends, the count text is removed and the icon shows in its place.
        assertEquals(View.GONE, count.visibility)
        button.performClick()
        // Exactly one event, the click, is expected.
        assertEquals(listOf(CloseEvent.CLOSE_BUTTON_CLICK), events)
    }

    @Test
    fun withoutATimerTheDefaultIconShowsAtOnceAndAHiddenButtonStaysHidden() {
        val view = closeView()
        // Left at their defaults, the timer values give an icon that is visible without any looper
        // work.
        view.render(SubscriptionCloseButton(show = true, alignment = CloseButtonAlignment.LEFT))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.closeBtnView).visibility)
        assertTrue(view.background != null)
        // Rendering the same view again with show = false must hide the icon.
        view.render(SubscriptionCloseButton(show = false))
        assertEquals(View.GONE, view.findViewById<View>(R.id.closeBtnView).visibility)
    }
}
