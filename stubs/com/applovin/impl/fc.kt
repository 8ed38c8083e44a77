// Stand-in for internals of the AppLovin SDK (obfuscated there as com.applovin.impl.fc and h4; an ad network, not
// rebuilt here): fc.r hands a verified reward to its listener, fc.c a native ad's click; h4.c is an ad's task run with the activity, with no
// ad work here.
package com.applovin.impl

import android.app.Activity
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener

class fc {
    companion object {
        @JvmStatic
        fun r(listener: AppLovinAdRewardListener?, ad: AppLovinAd?, response: Map<*, *>?) {
            listener?.userRewardVerified(ad, response)
        }

        /** Tells the native ad's listener that the ad was clicked. */
        @JvmStatic
        fun c(listener: com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener, ad: com.applovin.impl.sdk.nativeAd.AppLovinNativeAd) {
            listener.onNativeAdClicked(ad)
        }
    }
}

class h4 {
    class b

    companion object {
        @JvmStatic
        fun c(task: h4?, activity: Activity?, data: b?) {
        }
    }
}
