package com.renlenex.studio.editor.tool.aireplace

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** AI replace: the area brushed over is replaced; apply hands the brushed mask on. */
class AIReplaceFragment : Fragment() {
    var brushFragment: MaskBrushFragment? = null
    /** The mask that the replace runs with, once the brush has given it. */
    val mask = MutableLiveData<Bitmap?>()

    /** The brush over the picture, which keeps the mask drawn so far. */
    class MaskBrushFragment : Fragment() {
        var mask: Bitmap? = null

        // The caller gets an alpha-only copy, so later brushing leaves it unchanged; with no mask
        // drawn it gets null.
        fun exportMask(callback: MaskReadyCallback) = callback.onMaskReady(mask?.copy(Bitmap.Config.ALPHA_8, false))
    }
}

/** Hands the brushed mask to AI replace. */
class MaskReadyCallback(private val fragment: AIReplaceFragment) {
    fun onMaskReady(mask: Bitmap?) {
        // LiveData's value may only be set on the main thread.
        fragment.mask.value = mask
    }
}
