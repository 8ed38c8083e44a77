package com.renlenex.ads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import garteto.viewmodel.RewardedOpInViewModel

/**
 * Loads the rewarded popup and puts it into its live data.
 */
fun RewardedOpInViewModel.getRewardedPopup() {
    // viewModelScope cancels the load once the view model is cleared.
    viewModelScope.launch {
        rewardedPopupLiveData.postValue(rewardedPopupRepository.load())
    }
}
