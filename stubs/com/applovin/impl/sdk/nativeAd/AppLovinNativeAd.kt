// Stand-in for the AppLovin SDK's native ad and its event listener (an ad network, not rebuilt).
package com.applovin.impl.sdk.nativeAd

class AppLovinNativeAd

interface AppLovinNativeAdEventListener {
    fun onNativeAdClicked(ad: AppLovinNativeAd)
}
