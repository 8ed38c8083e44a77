package garteto.effects.mask

import android.graphics.Bitmap
import com.socialin.android.photo.effects.EffectsViewModel

/** The effects screen's source image: the mask tool's copy ([maskState]) and the [effectsViewModel]'s. */
class EffectBitmapHolder(val effectsViewModel: EffectsViewModel) {
    class MaskState {
        /**
         * Null until the mask tool sets a bitmap.
         */
        var bitmap: Bitmap? = null
    }

    val maskState = MaskState()
}
