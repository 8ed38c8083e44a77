package com.renlenex.subscription.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.subscription.ads.entities.CreditRewardInfo
import garteto.ads.AdsConfig
import garteto.creditreward.CreditRewardState
import garteto.credits.StandInCreditsService
import garteto.rewardedad.StandInRewardedAd
import garteto.settings.SettingsService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The credit-reward popup: its screens from the settings, and the rewarded ads it shows. Each ad that ends puts
 * the credits it gained (the change of the balance, 0 when it gained none) into [adResults].
 */
class CreditRewardViewModel(
    private val settingsService: SettingsService,
    private val rewardedAd: StandInRewardedAd,
    private val creditsService: StandInCreditsService,
) : ViewModel() {
    private val _uiState = MutableStateFlow<CreditRewardState?>(null)
    val uiState: StateFlow<CreditRewardState?> = _uiState

    /**
     * With replay 0, a result that is emitted while nothing collects is dropped; the buffer lets
     * up to 8 results wait for a slow collector.
     */
    private val _adResults = MutableSharedFlow<Int?>(extraBufferCapacity = 8)
    val adResults: Flow<Int?> = _adResults

    var adsConfig: AdsConfig = AdsConfig()
        private set
    var rewardInfo: CreditRewardInfo? = null
        private set

    private var adJob: Job? = null

    fun loadScreen() {
        // Without reward info nothing changes, and the earlier config and state stay.
        val info = settingsService.provideCreditReward() ?: return
        rewardInfo = info
        adsConfig = info.ads ?: AdsConfig()
        // The first screen id picks the starting screen; with no ids or no matching screen, the
        // state becomes null.
        _uiState.value = info.screens?.find { it.id == info.screenIds?.firstOrNull() }
    }

    fun showAd() {
        adJob = viewModelScope.launch {
            val before = creditsService.balance()
            rewardedAd.show()
            // The gain is the balance difference around the ad: for example, 40 before and 55
            // after emits 15.
            _adResults.emit(creditsService.balance() - before)
        }
    }

    fun retryAd() = showAd()

    /** Shows the reward screen with the [credits] gained. */
    fun onCreditsGained(credits: Int) {
        val info = rewardInfo ?: return
        // The second screen id names the reward screen; with fewer than two ids or no match, the
        // state stays as it was.
        info.screens?.find { it.id == info.screenIds?.getOrNull(1) }?.let { _uiState.value = it.copy(credits = credits) }
    }

    fun onDismissed() {
        adJob?.cancel()
    }
}
