package com.socialin.android.photo.effects

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.effectlist.EffectState

/** The effects tool's state: the effect state that is applied, the export that has completed. */
class EffectsViewModel : ViewModel() {
    val effectState = MutableLiveData<EffectState>()

    /** The picture that effects apply to; [sourceChanged] tells it when the change is to be shown. */
    var source: Bitmap? = null
        private set
    val sourceChanged = MutableLiveData<Bitmap?>()

    /** The mask that limits where the effect shows (null for everywhere). */
    val mask = MutableLiveData<Bitmap?>()

    /**
     * Sets LiveData directly, so it must run on the main thread. With [notify] false, [source]
     * changes but observers of [sourceChanged] hear nothing.
     */
    fun updateSourceBitmap(bitmap: Bitmap?, notify: Boolean) {
        source = bitmap
        if (notify) sourceChanged.value = bitmap
    }

    fun applyEffectState(state: EffectState) {
        effectState.value = state
    }

    /** The session whose export has completed. */
    val exportedSession = MutableLiveData<String?>()

    /** An export of [sessionId] is done; [close] closes the effects screen. */
    fun onExportCompleted(close: Boolean, activity: Activity?, sessionId: String?) {
        // Set before the activity finishes.
        exportedSession.value = sessionId
        if (close) activity?.finish()
    }
}
