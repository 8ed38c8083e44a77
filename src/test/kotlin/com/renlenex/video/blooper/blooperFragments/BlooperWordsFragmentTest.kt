/*
 * Walks the words page opened from the preview of a single 4000 ms video. editWords starts
 * disabled; sentences are then set on the view model, and the page opened by editWords shows three
 * chips. Cutting the middle word and applying must mark it removed and shift the next sentence
 * earlier. It must also split the played clips around the cut and move on to the bubbles page.
 */
package com.renlenex.video.blooper.blooperFragments

import android.app.Application
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.ChipGroup
import com.renlenex.studio.permission.Permission
import com.renlenex.video.blooper.BlooperActivity
import com.renlenex.video.blooper.R
import com.renlenex.video.blooper.models.BESentenceSegment
import com.renlenex.video.blooper.models.BEWord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever

@RunWith(RobolectricTestRunner::class)
class BlooperWordsFragmentTest {
    /**
     * Word and sentence times are given in seconds, and the asserts read them back in
     * milliseconds: 0.5 becomes 500.
     */
    private fun word(text: String, start: Float, end: Float) = BEWord(text, start, end, 1f, false, 0L)

    private fun sentence(id: Int, start: Float, end: Float, vararg words: BEWord) =
        BESentenceSegment(id, false, "speech", "", arrayListOf(*words), start, start, end, 0L, null)

    @Test
    fun thePreviewOpensTheWordsWhereACutWordIsLeftOutOfThePlayedClipsAndDoneGoesOnToTheBubbles() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Permission.STORAGE_PERMISSION.permission)
        ShadowMediaMetadataRetriever.addMetadata("/a.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")
        val intent = Intent(app, BlooperActivity::class.java).putStringArrayListExtra("blooper_video_paths", arrayListOf("/a.mp4"))
        val activity = Robolectric.buildActivity(BlooperActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val preview = host.childFragmentManager.primaryNavigationFragment as BlooperPreviewFragment
        val viewModel = preview.viewModel
        val editWords = preview.requireView().findViewById<android.view.View>(R.id.editWords)
        assertFalse(editWords.isEnabled)
        viewModel.sentences.value = arrayListOf(
            sentence(0, 0f, 1.5f, word("so", 0f, 0.5f), word("um", 0.5f, 1f), word("yes", 1f, 1.5f)),
            sentence(1, 2f, 3f, word("bye", 2f, 3f)),
        )
        shadowOf(Looper.getMainLooper()).idle()
        editWords.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val words = host.childFragmentManager.primaryNavigationFragment as BlooperWordsFragment
        val chips = words.requireView().findViewById<ChipGroup>(R.id.chipGroup)
        assertEquals(3, chips.childCount)

        // Clicking the second chip selects "um" for cutting, and applyBtn commits the cut to the
        // view model.
        chips.getChildAt(1).performClick()
        words.requireView().findViewById<android.view.View>(R.id.applyBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.sentences.value[0].words[1].isRemoved)
        assertEquals(1000L, viewModel.sentences.value[1].startMs)
        // Only word spans are played: content 0 to 500, 1000 to 1500 and 2000 to 3000 ms. This
        // drops both the cut word and the gap before sentence 1, so on the edited timeline
        // sentence 1 begins after 500 + 500 = 1000 ms.
        assertEquals(listOf(0L to 500L, 1000L to 500L, 2000L to 1000L), viewModel.player.tracks.map { it.contentStartTime to it.duration })
        assertEquals(R.id.blooperBubblesFragment, host.navController.currentDestination?.id)
    }
}
