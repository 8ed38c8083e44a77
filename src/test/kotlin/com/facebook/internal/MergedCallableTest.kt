/*
 * Runs callables made by z and a runnable made by w, each with a receiver and a case number, and
 * checks only their effects on the receivers: a search query and refresh count, a loaded bitmap's
 * size and a placeholder's visibility.
 */
package com.facebook.internal

import android.graphics.Bitmap
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.studio.editor.tool.fit.FitFragment
import garteto.searchstate.SearchState
import garteto.tagsearch.TagSearchCallback
import java.io.File
import kotlin.io.path.createTempFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MergedCallableTest {
    /**
     * The stub is its own loader, counts refreshes and starts with the query "old", so a cleared
     * query shows.
     */
    private class Screen : TagSearchCallback.Screen, TagSearchCallback.Loader {
        override val searchLoader get() = this
        override val state = SearchState().apply { query = "old" }
        var refreshes = 0
        override fun refreshSearch() { refreshes++ }
    }

    @Test
    fun tagSearchQueriesAtMostFortyTagsAndAnEmptyListClearsTheQuery() {
        val screen = Screen()
        z(3, TagSearchCallback(screen), ArrayList((1..45).map { "t$it" })).call()
        // With 45 tags in, the expected query is the first 40 joined by commas with no spaces.
        assertEquals((1..40).joinToString(",") { "t$it" }, screen.state.query)
        z(3, TagSearchCallback(screen), ArrayList<String>()).call()
        // The empty list must leave an empty query, and the count of 2 means one refresh per call.
        assertEquals("" to 2, screen.state.query to screen.refreshes)
    }

    @Test
    fun fitToolLoadsTheImageWithinTheMaximumSize() {
        val file: File = createTempFile(suffix = ".png").toFile()
        file.outputStream().use { Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bitmap = z(2, FitFragment(), file.path).call() as Bitmap
        // The longer side is capped at 2048 and the other keeps the ratio: 1000 * 2048 / 3000 =
        // 682.67, rounded to 683.
        assertEquals(2048 to 683, bitmap.width to bitmap.height)
    }

    @Test
    fun playbackStartHidesTheMediaPlaceholder() {
        val media = MediaView(ApplicationProvider.getApplicationContext())
        val placeholder = View(media.context)
        media.placeholderView = placeholder
        w(media, 9).run()
        assertEquals(View.GONE, placeholder.visibility)
    }
}
