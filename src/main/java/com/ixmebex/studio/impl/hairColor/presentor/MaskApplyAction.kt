/*
 * Applies a new mask to the view model's mask bitmap, posts a full relight event and then launches
 * ExecuteDetectionAndApply. The launched Job is what invoke returns.
 */
package com.ixmebex.studio.impl.hairColor.presentor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode
import kotlinx.coroutines.Job
import garteto.bindings.LottieDrawerListBinding
import garteto.coroutines.CoroutineLauncher
import garteto.events.RelightEvent
import garteto.imaging.alphaApply

internal class MaskApplyAction(
    private val fragment: HairColorFragment,
    private val autoCut: Boolean
) : (Bitmap, LottieDrawerListBinding) -> Job {

    override fun invoke(mask: Bitmap, binding: LottieDrawerListBinding): Job {
        return with(fragment.viewModel()) {

            // If there is no mask bitmap, this block is skipped, but the event and the launch
            // below still run.
            maskSource.bitmap()?.let { bitmap ->
                Canvas(bitmap).drawColor(0, PorterDuff.Mode.CLEAR)

                // The bitmap is cleared first, then the mask is scaled with filtering to its size,
                // for example a 256×256 mask becomes 1024×768 for a 1024×768 bitmap.
                bitmap.alphaApply(Bitmap.createScaledBitmap(mask, bitmap.width, bitmap.height, true))
                updateMask(bitmap, true, ToolMode.AUTO)
            }

            events.post(RelightEvent.FullRefresh)

            // Launch the new coroutine
            CoroutineLauncher.launch(
                fragment,
                ExecuteDetectionAndApply(fragment, binding, autoCut)
            )
        }
    }
}
