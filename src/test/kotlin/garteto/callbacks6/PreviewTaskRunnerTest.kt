/*
 * Puts tracks first and old in a PlayerRow and leaves pending holding only old. It then runs
 * PreviewTaskRunner(old, new, row, preview, null, 1) once. The test expects the tracks to become
 * first, old, preview, new and pending to become old, preview, new.
 */
package garteto.callbacks6

import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.ExoPlayer
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.editor.video.transcoder.preview.PlayerRow
import com.renlenex.studio.editor.video.modelnew.StickerContents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreviewTaskRunnerTest {
    @Test
    fun aSwappedLayerGoesBackToItsRowBeforeThePreviewAndTheNewLayerAndLosesItsPendingEntry() {
        val row = PlayerRow(ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build())
        val (first, old, preview, new) = List(4) { Layer(StickerContents()) }
        row.addTrack(first, -1)
        row.addTrack(old, -1)
        // addTrack may itself fill pending, so it is cleared first to make old the only entry
        // before the runner acts.
        row.pending.clear()
        row.pending += old
        PreviewTaskRunner(old, new, row, preview, null, 1).invoke()
        assertEquals(listOf(first, old, preview, new), row.tracks)
        assertEquals(listOf(old, preview, new), row.pending)
    }
}
