/*
 * Stores a new mask in the skin-tone view model first, so the detection-and-apply step it then
 * launches in a coroutine bound to the fragment works on that mask.
 */
package com.ixmebex.studio.impl.skinTone.presentation

import android.graphics.Bitmap
import garteto.bindings.RecyclerDrawerBinding
import garteto.coroutines.launchInLifecycle as launchInFragment

internal class SkinToneMaskAction(
    private val fragment: SkinToneFragment,
    private val useCache: Boolean
) : Function2<Bitmap, RecyclerDrawerBinding, Any?> {
    override fun invoke(mask: Bitmap, binding: RecyclerDrawerBinding): Any? {
        fragment.skinToneViewModel().setMask(mask)
        return launchInFragment(fragment) {
            fragment.detectionAndApply(binding, useCache)
        }
    }
}
