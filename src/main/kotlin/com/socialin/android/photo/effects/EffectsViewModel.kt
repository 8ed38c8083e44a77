package com.socialin.android.photo.effects

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.effectlist.EffectState

/** The effects tool's state: the effect state that is applied. */
class EffectsViewModel : ViewModel() {
    val effectState = MutableLiveData<EffectState>()

    fun applyEffectState(state: EffectState) {
        effectState.value = state
    }
}
