package garteto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The rewarded opt-in popup: whether its rewarded ad is ready; the popup watches [rewardedPopupState]. */
class RewardedOpInViewModel(val rewardedPopupRepository: RewardedPopupRepository) : ViewModel() {
    val rewardedPopupLiveData = MutableLiveData<Boolean>()
    /**
     * This is the same live data as rewardedPopupLiveData, seen read-only; it has no value until
     * one is set.
     */
    val rewardedPopupState: LiveData<Boolean> = rewardedPopupLiveData
}

/** Loads the rewarded ad that the opt-in popup offers; true when one is ready. */
interface RewardedPopupRepository {
    suspend fun load(): Boolean
}
