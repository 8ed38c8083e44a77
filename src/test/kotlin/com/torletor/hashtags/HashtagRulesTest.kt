/*
 * Checks three hashtag rules against in-memory fakes. HashtagImagesViewModel pages through an
 * InMemoryHashtagServer. UpdateHashtagUseCaseImpl merges follow state into the header HashtagItem
 * of a card list. UpdateHashtagImageUseCaseImpl copies a saved state onto every list entry with
 * the same id. Paging is polled on the main looper because the test waits for loadMore to change
 * the list.
 */
package com.torletor.hashtags

import android.os.Looper
import com.renlenex.image.ImageItem
import com.renlenex.image.ImageState
import com.renlenex.social.HashtagFilterType
import com.torletor.hashtags.data.main.images.usecase.HashtagDataLoaderUseCaseImpl
import com.torletor.hashtags.data.main.images.usecase.UpdateHashtagImageUseCaseImpl
import com.torletor.hashtags.data.updatehashtag.usecase.UpdateHashtagUseCaseImpl
import com.torletor.hashtags.ui.main.HashtagImagesViewModel
import garteto.hashtag.InMemoryHashtagServer
import garteto.hashtagload.HashtagLoadParams
import garteto.repository.HashtagLoaderRepository
import garteto.social.Card
import garteto.social.Hashtag
import garteto.social.HashtagItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HashtagRulesTest {

    @Test
    fun imagesComePageByPageAfterTheOnesShownUntilTheLastPage() {
        val viewModel = HashtagImagesViewModel(
            HashtagDataLoaderUseCaseImpl(HashtagLoaderRepository(InMemoryHashtagServer(pageSize = 12))),
            UpdateHashtagImageUseCaseImpl()
        )
        viewModel.load(HashtagLoadParams("art", HashtagFilterType.ALL, useGating = false, weighted = false))
        val sizes = mutableListOf(viewModel.images.value!!.size)
        repeat(3) {
            viewModel.loadMore()
            // Polls up to 50 times, sleeping 10 ms and draining the main looper while the size has
            // not moved, so a page that adds nothing ends the wait after about half a second
            // instead of hanging.
            repeat(50) { if (viewModel.images.value!!.size == sizes.last()) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
            sizes += viewModel.images.value!!.size
        }
        // With 12 per page the sizes go 12, then 24, then 30 as the third page holds the 6 left; a
        // fourth call past the last page keeps 30. The distinct-id check shows pages append new
        // images without repeats.
        assertEquals(listOf(12, 24, 30, 30), sizes)
        assertEquals(30, viewModel.images.value!!.map { it.id() }.distinct().size)
    }

    @Test
    fun followStateGoesIntoTheHeaderCardEvenAtTheTop() = runBlocking {
        val other = object : Card {}
        val header = HashtagItem("cats", isFollow = false, followersCount = 4, itemsCount = 30)
        val unknownCount = object : Hashtag {
            override val isFollow = true
            override val followersCount: Int? = null
        }
        val input = listOf<Card>(header, other)
        // The hashtag passed in follows but has a null followersCount, so only isFollow is taken
        // and the header keeps its count of 4; a hashtag with a count, as in the last assertion,
        // replaces it.
        val updated = UpdateHashtagUseCaseImpl().execute(input, unknownCount)
        assertEquals(HashtagItem("cats", isFollow = true, followersCount = 4, itemsCount = 30), updated[0])
        assertEquals(header, input[0])
        assertEquals(HashtagItem("cats", true, 5, 30), UpdateHashtagUseCaseImpl().execute(input, HashtagItem("cats", true, 5, 30))[0])
    }

    @Test
    fun aSavedImageMarksEveryCopyWithItsId() = runBlocking {
        // Items 0 and 2 share id 1, so both take the saved state while id 2 stays unsaved.
        val list = listOf(ImageItem(1), ImageItem(2), ImageItem(1))
        val saved = ImageItem(1).apply { updateState(ImageState(isSaved = true)) }
        val result = UpdateHashtagImageUseCaseImpl().execute(saved, list)
        assertTrue(result[0].state().isSaved && result[2].state().isSaved)
        assertFalse(result[1].state().isSaved)
    }
}
