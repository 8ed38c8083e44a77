/*
 * Calls the smooth view model's applySmooth directly on a 20×20 bitmap and reads its LiveData
 * right away. Both tests therefore need the result or the error to be set before the call returns.
 * One run writes into a fresh folder and expects a saved result; the other points the output at a
 * plain file and expects an IOException and no result.
 */
package com.ixmebex.studio.impl.smooth.presentation

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import java.io.File
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmoothHolderViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)

    @Test
    fun autoResultIsSavedWithTheDefaultFade() {
        val viewModel = SmoothHolderViewModel(SavedStateHandle())
        // Passes the model's own fade, which the assertion below fixes at 70, together with true
        // for auto mode.
        viewModel.applySmooth(image, null, viewModel.fade, true, File(folder.root, "beautify"))

        val smooth = viewModel.smoothLiveData.value!!
        assertEquals(70, smooth.fade)
        assertEquals(true, smooth.isAutoModeUsed)
        assertTrue(File(smooth.resultPath!!).isFile)
        assertNull(viewModel.errorEvent.value)
    }

    @Test
    fun resultThatCannotBeWrittenIsAnErrorAndNoResult() {
        val viewModel = SmoothHolderViewModel(SavedStateHandle())
        // newFile creates a regular file, so treating it as the output directory makes the write
        // fail.
        viewModel.applySmooth(image, null, 50, false, folder.newFile("not-a-directory"))

        assertTrue(viewModel.errorEvent.value is IOException)
        assertNull(viewModel.smoothLiveData.value)
    }
}
