package com.renlenex.effect.common.history

import android.graphics.Bitmap

/** What a history step records beside the effect. */
sealed class AdditionalInfo {
    /** The mask was changed to [maskData]. */
    class ChangeMaskInfo(val maskData: Bitmap?) : AdditionalInfo()
}
