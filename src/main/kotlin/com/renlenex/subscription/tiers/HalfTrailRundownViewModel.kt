package com.renlenex.subscription.tiers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import garteto.subscription.SubscriptionOfferScreenTrialRundownUseCase
import garteto.trialrundown.TrialRundownEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The trial rundown of the half offer: null until the one for the touch point is loaded, or when there is none. */
class HalfTrailRundownViewModel(private val useCase: SubscriptionOfferScreenTrialRundownUseCase) : ViewModel() {
    private val state = MutableStateFlow<TrialRundownEntity?>(null)
    val rundownState: StateFlow<TrialRundownEntity?> = state

    fun loadRundown(touchPoint: String) {
        // Each call launches anew and the last one to finish sets the state; a null result sets it
        // back to none.
        viewModelScope.launch { state.value = useCase.getOfferScreenTrialRundown(touchPoint) }
    }
}
