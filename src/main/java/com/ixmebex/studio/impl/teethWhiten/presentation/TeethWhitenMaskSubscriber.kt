/*
 * Handles a mask bitmap produced for teeth whitening. It wipes the view model's offline tool
 * bitmap, draws a rescaled copy of the new mask into it and applies it in AUTO mode. It then asks
 * for a full relight refresh and starts the segment-detection coroutine tied to the fragment. As a
 * Function2 of mask and binding, it can be passed wherever such a callback is expected.
 */
package com.ixmebex.studio.impl.teethWhiten.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.util.Size
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import kotlinx.coroutines.Job
import garteto.bindings.TeethWhitenBinding
import garteto.bitmap.ToastHelper
import garteto.coroutines.CoroutineLauncher
import garteto.events.RelightEvent
import garteto.imaging.ImageSizeCalculator

class TeethWhitenMaskSubscriber(
    private val fragment: TeethWhitenFragment,
    private val isAutoCut: Boolean,
) : Function2<Bitmap, TeethWhitenBinding, Job> {

    override fun invoke(mask: Bitmap, binding: TeethWhitenBinding): Job {
        val index = TeethWhitenFragment.INITIAL_INDEX
        val viewModel: TeethWhitenViewModel = fragment.getTeethViewModel()
        // Clear the current mask and draw the detected one into it
        viewModel.getOfflineTool().getBitmap()?.let { maskBitmap ->
            Canvas(maskBitmap).drawColor(0, PorterDuff.Mode.CLEAR)
            // The target size comes from the tool bitmap's own dimensions, with 1024 passed as the
            // second argument. The incoming mask is then scaled to that size with filtering before
            // being copied in.
            val size = ImageSizeCalculator.calculate(
                Size(maskBitmap.width, maskBitmap.height), 1024
            )
            val scaled = Bitmap.createScaledBitmap(mask, size.width, size.height, true)
            ToastHelper.copyInto(maskBitmap, scaled)
            viewModel.applyMask(maskBitmap, true, ToolMode.AUTO)
        }
        // The refresh and the detection launch below run even when the offline tool has no bitmap
        // and the block above was skipped.
        viewModel.getRelightEvents().post(RelightEvent.FullRefresh)
        // Returns the launched Job so the caller can cancel or join it. The block is built from
        // the fragment, the binding and this subscriber's isAutoCut flag.
        return CoroutineLauncher.launch(fragment, segmentDetectionBlock(fragment, binding, isAutoCut))
    }
}
