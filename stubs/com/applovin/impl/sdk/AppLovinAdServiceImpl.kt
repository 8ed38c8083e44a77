// Stand-in for the AppLovin SDK's ad service and its load error (an ad network, not rebuilt here): c tells the
// load listener that the ad failed with the error's code.
package com.applovin.impl.sdk

import com.applovin.sdk.AppLovinAdLoadListener

class AppLovinError(val code: Int)

class AppLovinAdServiceImpl {
    companion object {
        @JvmStatic
        fun c(service: AppLovinAdServiceImpl?, error: AppLovinError?, listener: AppLovinAdLoadListener?) {
            listener?.failedToReceiveAd(error?.code ?: -1)
        }

        /** Hands a loaded ad on; no ad is loaded here, so the listener hears of a failure. */
        @JvmStatic
        fun g(service: AppLovinAdServiceImpl, ad: com.applovin.sdk.AppLovinAd, listener: com.applovin.sdk.AppLovinAdLoadListener) {
            listener.failedToReceiveAd(-1)
        }
    }
}
