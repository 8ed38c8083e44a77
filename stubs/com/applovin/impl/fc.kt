// Stand-in for internals of the AppLovin SDK (obfuscated there as com.applovin.impl.fc and h4; an ad network, not
// rebuilt here): fc.r hands a verified reward to its listener, fc.c a native ad's click; h4.c is an ad's task run with the
// activity, with no ad work here; h4.d hands an ad task's event on to its listener.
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
    /** An ad task's event. */
    class a

    /** Told of an ad task's events. */
    interface b {
        fun a(event: a)
    }

    companion object {
        @JvmStatic
        fun c(task: h4?, activity: Activity?, data: b?) {
        }

        /** Hands [event] of [task] on to [listener]. */
        @JvmStatic
        fun d(task: h4?, listener: b?, event: a) {
            listener?.a(event)
        }
    }
}
