/*
 * Wraps a LevelPlay interstitial listener as an InterstitialAdEvents object, so internal code can
 * raise ad events through one interface. Each event method passes its arguments unchanged to the
 * wrapped listener, with no filtering or state.
 */
package com.ironsource

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

/**
 * Each call builds a new adapter, so two calls give distinct objects wrapping the same listener.
 */
internal fun LevelPlayInterstitialAdListener.toInterstitialAdapter(): InterstitialAdEvents {
    return createAdapter()
}

private fun LevelPlayInterstitialAdListener.createAdapter(): InterstitialAdEvents {
    return object : InterstitialAdEvents {
        override fun onAdClicked(adInfo: LevelPlayAdInfo) {
            // The labeled this targets the wrapped listener; a bare call would resolve to the
            // adapter's own method and recurse.
            this@createAdapter.onAdClicked(adInfo)
        }

        override fun onAdClosed(adInfo: LevelPlayAdInfo) {
            this@createAdapter.onAdClosed(adInfo)
        }

        override fun onAdDisplayFailed(adError: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
            this@createAdapter.onAdDisplayFailed(adError, adInfo)
        }

        override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
            this@createAdapter.onAdDisplayed(adInfo)
        }

        override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
            this@createAdapter.onAdInfoChanged(adInfo)
        }

        override fun onAdLoadFailed(adError: LevelPlayAdError) {
            this@createAdapter.onAdLoadFailed(adError)
        }

        override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
            this@createAdapter.onAdLoaded(adInfo)
        }
    }
}
