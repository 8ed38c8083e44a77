/*
 * Builds a RedEyeViewModel by hand with a saved eye and a RedEyeGraphService. It checks that
 * drawing the image sends the eye to the graph's buffers and fixes only the red under it. A second
 * test gets the view model from the app's Koin context with a saved state. The eyes are read from
 * the eyeDataKey entry of the saved state, and the add mode from isInAddMode.
 */
package com.ixmebex.studio.impl.redEye.presentation

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.common.drawers.EyeData
import com.ixmebex.studio.impl.common.drawers.EyeDrawerData
import com.ixmebex.studio.impl.common.drawers.EyePairData
import com.ixmebex.studio.impl.common.entity.MatrixData
import com.ixmebex.studio.impl.common.presentation.delegation.BitmapHistoryStateProvider
import garteto.actions.ToolAction
import garteto.dependencies.ViewModelDependenceProvider
import garteto.graph.RedEyeGraphService
import garteto.toolstate.BeautifyStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RedEyeViewModelTest {

    @Test
    fun savedEyesReachTheRendererWhenTheImageIsDrawnAndOnlyTheirRedIsFixed() {
        val image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(220, 30, 40)) }
        // The buffers receive 10, 10 and 4, so 10.9, 10.2 and 4.5 reach the graph truncated toward
        // zero, not rounded.
        val eye = EyeData(10.9f, 10.2f, 4.5f)
        val saved = EyeDrawerData(MatrixData(), 0, arrayListOf(EyePairData(eye, null, eye)), null, true, 3f, 500f)
        val graph = RedEyeGraphService(image)
        val viewModel = RedEyeViewModel(
            SavedStateHandle(mapOf("eyeDataKey" to saved)), graph, ViewModelDependenceProvider(),
            BitmapHistoryStateProvider(), object : BeautifyStateHolder {}
        )

        viewModel.onDrawing(image)
        // Idling the main looper lets the work posted by onDrawing run before the graph is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.hasEyes())
        assertEquals(listOf(10, 10, 4), listOf(graph.xBuffer.values()[0], graph.yBuffer.values()[0], graph.radiusBuffer.values()[0]))
        assertEquals(ToolAction.Refresh, viewModel.toolActions.value)
        val result = graph.result!!
        // Inside the eye at (10, 10), red drops from 220 to 35 while green and blue stay the same;
        // (30, 10) lies 20 px from the eye, well past radius 4.5, and keeps its colour.
        assertEquals(Color.rgb(35, 30, 40), result.getPixel(10, 10))
        assertEquals(Color.rgb(220, 30, 40), result.getPixel(30, 10))
    }

    @Test
    fun theAppsKoinMakesTheToolsViewModelForItsSavedState() {
        // parametersOf supplies only the SavedStateHandle, and the app's Koin context provides the
        // view model with everything else.
        val viewModel = GlobalContext.get().get<RedEyeViewModel> { parametersOf(SavedStateHandle(mapOf("isInAddMode" to true))) }
        assertTrue(viewModel.isInAddMode())
        assertTrue(!viewModel.hasEyes())
    }
}
