package com.ixmebex.studio.impl.common.brushFragment

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A beautify tool's brush screen: whether the brush is on, and the last brushed mask. */
open class BeautifyBrushFragment : Fragment() {
    private val mutableBrushing = MutableLiveData(false)
    val isBrushing: LiveData<Boolean> = mutableBrushing
    private val mutableMask = MutableLiveData<Bitmap?>()
    val brushedMask: LiveData<Bitmap?> = mutableMask

    fun onBrushShown() {
        mutableBrushing.value = true
    }

    fun onBrushAborted(reason: String) {
        mutableBrushing.value = false
    }

    fun onBrushCompleted(mask: Bitmap) {
        mutableBrushing.value = false
        mutableMask.value = mask
    }
}
