// Stand-in for LevelPlay's interstitial listener (the served LevelPlay SDK holds ironSource classes under the first
// commit's names, such as IronSourceConstants, so it stays off the classpath).
package com.unity3d.mediation.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

interface LevelPlayInterstitialAdListener {
    fun onAdClicked(adInfo: LevelPlayAdInfo)

    fun onAdClosed(adInfo: LevelPlayAdInfo)

    fun onAdDisplayFailed(adError: LevelPlayAdError, adInfo: LevelPlayAdInfo)

    fun onAdDisplayed(adInfo: LevelPlayAdInfo)

    fun onAdInfoChanged(adInfo: LevelPlayAdInfo)

    fun onAdLoadFailed(adError: LevelPlayAdError)

    fun onAdLoaded(adInfo: LevelPlayAdInfo)
}
