/*
 * Runs three operations that return Google Play Tasks and waits for each to finish. A
 * packages-failure callback switches a ToolState to its error view. A file remover's task yields
 * true for an existing file and an IOException once the file is gone. A tilt-shift fragment's
 * result bitmap keeps the size of its source.
 */
package garteto.shop

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.renlenex.studio.R
import com.renlenex.studio.editor.tool.tiltshift.TiltShiftFragment
import com.renlenex.studio.editor.tool.tiltshift.TiltShiftView
import garteto.files.LocalFileRemover
import garteto.shopitems.ShopItemsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class BackgroundTaskCallableTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Polls until the task completes, idling the main looper between checks so that work posted to
     * the main thread can run. If the task's work is posted to that looper, skipping the idle
     * would leave the loop spinning.
     */
    private fun <T> done(task: Task<T>): Task<T> {
        while (!task.isComplete) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        return task
    }

    @Test
    fun theShopToolShowsItsErrorWhenPackagesFailToLoad() {
        val state = ToolState(ShopItemsAdapter(), View(context).apply { visibility = View.GONE }, TextView(context), View(context))
        // onFailure returns a task, and the visibility and text checks below rely on it having
        // finished first.
        done(ShopPackagesCallback(state).onFailure())
        assertEquals(View.VISIBLE, state.errorView.visibility)
        assertEquals(View.GONE, state.contentView.visibility)
        // The message is compared with the shop_error string resource, so changing that resource
        // text does not break the test.
        assertEquals(context.getString(R.string.shop_error), state.errorMessage.text.toString())
    }

    @Test
    fun aLocalFileIsDeletedAndAMissingOneFails() {
        val file = File(context.getExternalFilesDir(null), "old.png").apply { writeText("x") }
        // The first remove runs on a file just written, so its result is true. The second runs on
        // the same path after deletion, and its task carries an IOException instead of a result.
        assertEquals(true, done(LocalFileRemover(context, file).remove()).result)
        assertFalse(file.exists())
        assertTrue(done(LocalFileRemover(context, file).remove()).exception is IOException)
    }

    @Test
    fun theTiltShiftResultHasThePicturesSize() {
        val view = TiltShiftView(context)
        val fragment = TiltShiftFragment().apply {
            editorView = view
            sourceBitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)
        }
        // A 30 by 20 source must yield a result that is 30 wide and 20 high.
        val result = done(fragment.resultBitmap()).result as Bitmap
        assertEquals(30, result.width)
        assertEquals(20, result.height)
    }
}
