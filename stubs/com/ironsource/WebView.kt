// Stand-ins for ironSource's web view script engine, back-button listener and interstitial events (the ironSource
// SDK is not served under these names).
package com.ironsource

import android.annotation.SuppressLint
import android.webkit.WebView
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

interface ScriptExecutor {
    fun execute(script: String)
}

interface BackButtonListener {
    fun onBackButtonPressed(): Boolean
}

/** Runs scripts in the web view that it is attached to. */
interface JavaScriptEngine {
    fun isReady(): Boolean

    fun attach(view: WebView)

    fun evaluate(script: String)

    class EngineOptions : JavaScriptEngine {
        private var view: WebView? = null

        override fun isReady() = view != null

        @SuppressLint("SetJavaScriptEnabled")
        override fun attach(view: WebView) {
            view.settings.javaScriptEnabled = true
            this.view = view
        }

        override fun evaluate(script: String) {
            view?.evaluateJavascript(script, null)
        }
    }
}

interface InterstitialAdEvents {
    fun onAdClicked(adInfo: LevelPlayAdInfo)

    fun onAdClosed(adInfo: LevelPlayAdInfo)

    fun onAdDisplayFailed(adError: LevelPlayAdError, adInfo: LevelPlayAdInfo)

    fun onAdDisplayed(adInfo: LevelPlayAdInfo)

    fun onAdInfoChanged(adInfo: LevelPlayAdInfo)

    fun onAdLoadFailed(adError: LevelPlayAdError)

    fun onAdLoaded(adInfo: LevelPlayAdInfo)
}
