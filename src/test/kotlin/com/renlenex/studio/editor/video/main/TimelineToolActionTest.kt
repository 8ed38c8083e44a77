/*
 * Runs the timeline tools that the Koin ToolActionProvider creates by name against a
 * VideoMainViewModel whose root holds one clip. It checks that duplicate and delete edit the
 * root's layer list, and that an unsupported name yields a ToolNotAvailableAction.
 */
package com.renlenex.studio.editor.video.main

import androidx.test.core.app.ApplicationProvider
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.editor.video.modelnew.ImageContents
import garteto.IV.ToolActionProvider
import garteto.MV.ToolNotAvailableAction
import garteto.transcoder.Time
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimelineToolActionTest {
    @Test
    fun theTimelinesToolsDuplicateAndDeleteThePickedLayer() {
        val provider = GlobalContext.get().get<ToolActionProvider>()
        val viewModel = VideoMainViewModel(ApplicationProvider.getApplicationContext())
        val clip = Layer(ImageContents()).apply { setStartTime(Time(500)); setDuration(Time(1000)) }
        viewModel.rootLayer.value = Layer(ImageContents()).apply { addLayer(clip, 0) }

        assertTrue(provider.createToolAction("duplicate")().execute(viewModel, clip))
        // The copy lands at index 1, right after the original, and starts where the clip ends: 500
        // + 1000 = 1500. It keeps the 1000 duration.
        val copy = viewModel.rootLayer.value!!.layers[1]
        assertEquals(1500L, copy.startTime().value)
        assertEquals(1000L, copy.duration().value)

        assertTrue(provider.createToolAction("delete")().execute(viewModel, clip))
        assertEquals(listOf(copy), viewModel.rootLayer.value!!.layers)
        // The clip is already gone, so a second delete of it reports false.
        assertFalse(provider.createToolAction("delete")().execute(viewModel, clip))
        assertTrue(provider.createToolAction("speed")() is ToolNotAvailableAction)
    }
}
