/*
 * Tests ChooserFilesSharedViewModel, built with a dependency from Koin: with cloud projects on,
 * addSelectedItems must emit one Unit on selectionChanges.
 */
package com.renlenex.userProjects.api.chooser

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChooserFilesSharedViewModelTest {
    @Test
    fun addingTheSelectionTellsTheChooserWithCloudProjectsOn() = runBlocking {
        val viewModel = ChooserFilesSharedViewModel(GlobalContext.get().get())
        assertTrue(viewModel.isCloudProjectsEnabled)
        // The collector is started first, and yield lets it subscribe before the emit, so the
        // change still arrives even if the flow replays nothing.
        val change = async { viewModel.selectionChanges.first() }
        yield()
        viewModel.addSelectedItems()
        // Idles the main looper so any work the call posted there has run before await.
        ShadowLooper.idleMainLooper()
        assertEquals(Unit, change.await())
    }
}
