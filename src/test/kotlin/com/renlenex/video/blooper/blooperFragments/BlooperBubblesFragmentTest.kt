/*
 * Exercises the bubbles page of the blooper editor. openBubbles builds the activity with the
 * storage permission, seeds the preview's view model with two sentences, navigates to the bubbles
 * destination and returns that view model with the fragment. The asserts read mode, recording
 * state and sentences from that same view model after actions on the bubbles page. The tests cover
 * the camera and hide buttons, deleting a bubble, the end state of the hide animation, and the
 * icon row's fit on a 360dp wide screen.
 */
package com.renlenex.video.blooper.blooperFragments

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.permission.Permission
import com.renlenex.video.blooper.BlooperActivity
import com.renlenex.video.blooper.R
import com.renlenex.video.blooper.blooperViews.BubblesView
import com.renlenex.video.blooper.enums.Mode
import com.renlenex.video.blooper.models.BESentenceSegment
import com.renlenex.video.blooper.viewmodels.BlooperViewModel
import com.renlenex.video.blooper.viewmodels.BubblesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BlooperBubblesFragmentTest {
    /** The bubbles page, opened from the preview over two sentences; with the editor's shared view model. */
    private fun openBubbles(): Pair<BlooperViewModel, BlooperBubblesFragment> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Permission.STORAGE_PERMISSION.permission)
        val activity = Robolectric.buildActivity(BlooperActivity::class.java, Intent(app, BlooperActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val session = (host.childFragmentManager.primaryNavigationFragment as BlooperPreviewFragment).viewModel
        // The sentence ids are 0 and 1 and their texts are s0 and s1, matching the bubble deleted
        // in the first test.
        session.sentences.value = arrayListOf(0, 1).mapTo(ArrayList()) {
            BESentenceSegment(it, false, "speech", "s$it", arrayListOf(), 0f, it.toFloat(), it + 1f, 0L, null)
        }
        host.navController.navigate(R.id.blooperBubblesFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return session to host.childFragmentManager.primaryNavigationFragment as BlooperBubblesFragment
    }

    @Test
    fun bubblesShowTheSentencesTheCameraModeRecordsAndHideGoesBackToThePreview() {
        val (session, bubbles) = openBubbles()
        val view = bubbles.requireView()
        assertEquals(2, view.findViewById<BubblesView>(R.id.bubblesView).segments.size)

        // The camera button puts the session into Ghost mode and starts recording; hide undoes
        // both.
        view.findViewById<View>(R.id.camera).performClick()
        assertEquals(Mode.Ghost, session.mode.value)
        assertTrue(session.isRecording.value)
        view.findViewById<View>(R.id.hide).performClick()
        assertEquals(Mode.Preview, session.mode.value)
        assertFalse(session.isRecording.value)

        // Deleting bubble 0 marks sentence 0 removed and moves sentence 1 to start at 0 ms. The
        // bubbles' own list only shows the removal after the looper has run.
        bubbles.bubblesViewModel().submit(BubblesViewModel.Action.Delete(BubblesViewModel.Bubble(0, "s0", false)), null)
        assertTrue(session.sentences.value[0].isRemoved)
        assertEquals(0L, session.sentences.value[1].startMs)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the bubbles are told of the cut", bubbles.bubblesViewModel().bubbles.value!![0].isRemoved)
    }

    @Test
    fun hidingTheCameraModeEndsItsAnimationWithThePreviewsControlsShown() {
        val view = openBubbles().second.requireView()
        // A view counts as shown only at its resting values: visible, fully opaque and at scale 1.
        val shown = { id: Int -> view.findViewById<View>(id).let { it.visibility == View.VISIBLE && it.alpha == 1f && it.scaleX == 1f } }
        view.findViewById<View>(R.id.camera).performClick()
        view.findViewById<View>(R.id.hide).performClick()
        // Idling the looper for a second lets the hide animation reach its end before the end
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(listOf(R.id.flipCamera, R.id.savedVideos, R.id.hint, R.id.hide, R.id.camera).all(shown))
        assertFalse(shown(R.id.cameraView) || shown(R.id.previewRelease))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theRowFitsA360dpScreenEachIconWithItsColourAndWord() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Permission.STORAGE_PERMISSION.permission)
        val activity = Robolectric.buildActivity(BlooperActivity::class.java, Intent(app, BlooperActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        host.navController.navigate(R.id.blooperBubblesFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val icons = listOf(R.id.flipCamera, R.id.savedVideos, R.id.hint, R.id.hide, R.id.camera, R.id.hintButton, R.id.doneButton, R.id.exportButton)
            .map { view.findViewById<View>(it) }
        val export = view.findViewById<TextView>(R.id.exportLabel)
        assertTrue(export.isShown && export.width > 0 && IntArray(2).also(export::getLocationInWindow)[0] + export.width <= view.width)
        // A set of eight distinct colours means no two of the eight icons share one.
        assertEquals(8, icons.map { (it.background as ColorDrawable).color }.toSet().size)
        icons.forEach { icon -> assertTrue(((icon.parent as ViewGroup).getChildAt(1) as TextView).text.isNotBlank()) }
    }
}
