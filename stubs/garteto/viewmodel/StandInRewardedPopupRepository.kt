// Stand-in for the ad service's rewarded opt-in ad (the ad SDK is not rebuilt): a load always has an ad ready.
package garteto.viewmodel

class StandInRewardedPopupRepository : RewardedPopupRepository {
    var loads = 0
        private set

    override suspend fun load(): Boolean {
        loads++
        return true
    }
}
