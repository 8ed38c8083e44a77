package com.socialin.android.photo.effects

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.effectlist.EffectState

/** The effects tool's state: the effect state that is applied, the export that has completed. */
class EffectsViewModel : ViewModel() {
    val effectState = MutableLiveData<EffectState>()

    fun applyEffectState(state: EffectState) {
        effectState.value = state
    }

    /** The session whose export has completed. */
    val exportedSession = MutableLiveData<String?>()

    /** An export of [sessionId] is done; [close] closes the effects screen. */
    fun onExportCompleted(close: Boolean, activity: Activity?, sessionId: String?) {
        exportedSession.value = sessionId
        if (close) activity?.finish()
    }
}
