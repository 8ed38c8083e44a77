// Stand-in for the ad SDK's rewarded ads (the ad service is not rebuilt): when the code asks, an ad loads, shows
// and reports its end. It grants no reward by itself; a test may hook its end.
package garteto.rewardedad

class StandInRewardedAd {
    var shownCount = 0
        private set

    /** Runs when an ad ends; for tests only. */
    var onAdEndedForTest: () -> Unit = {}

    /** Loads and shows one ad; returns when it has ended. */
    suspend fun show() {
        shownCount++
        onAdEndedForTest()
    }
}
