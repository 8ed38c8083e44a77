package com.ixmebex.studio.impl.common.brushFragment

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A beautify tool's brush screen: whether the brush is on, and the last brushed mask. */
open class BeautifyBrushFragment : Fragment() {
    /**
     * The brush starts off, so observers see false until onBrushShown runs.
     */
    private val mutableBrushing = MutableLiveData(false)
    val isBrushing: LiveData<Boolean> = mutableBrushing
    private val mutableMask = MutableLiveData<Bitmap?>()
    val brushedMask: LiveData<Bitmap?> = mutableMask
    /**
     * The fragment's own store scopes this view model, so it lives and dies with this fragment,
     * not with the activity.
     */
    private val brushViewModel: BrushToolViewModel by viewModels()

    fun viewModel(): BrushToolViewModel = brushViewModel

    fun onBrushShown() {
        mutableBrushing.value = true
    }

    /**
     * An abort turns the brush off but leaves the last brushed mask as it was.
     */
    fun onBrushAborted(reason: String) {
        mutableBrushing.value = false
    }

    fun onBrushCompleted(mask: Bitmap) {
        // The brush is off before the new mask is published, so a mask observer already reads
        // isBrushing as false.
        mutableBrushing.value = false
        mutableMask.value = mask
    }
}

/** Tells the tool's canvas which mode it draws in. */
fun interface DrawModeSwitcher {
    fun switchTo(mode: com.ixmebex.studio.impl.common.component.drawerBar.ToolMode)
}

/** The brush control's state: whether the brush is on, the canvas's mode switcher, and taps on the brush when it was already on. */
class BrushToolViewModel : androidx.lifecycle.ViewModel() {
    val brushActive = MutableLiveData(false)
    var drawModeSwitcher: DrawModeSwitcher? = null
    /**
     * Unit carries nothing, but each set still notifies the active observers.
     */
    val brushReselected = MutableLiveData<Unit>()

    fun setBrushActive(active: Boolean) {
        brushActive.value = active
    }
}
