package com.renlenex.effect.core.helpers

import android.graphics.Bitmap
import com.socialin.android.photo.effects.EffectsViewModel

object EffectsHelper {
    /** The effect is masked by [maskData] from now on. */
    fun applyMaskInfo(viewModel: EffectsViewModel, maskData: Bitmap?) {
        // setValue must run on the main thread; LiveData throws otherwise.
        viewModel.mask.value = maskData
    }
}
