// Stand-in for internals of the AppLovin SDK (obfuscated there as com.applovin.impl.fc and h4; an ad network, not
// rebuilt here): fc.r hands a verified reward to its listener; h4.c is an ad's task run with the activity, with no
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
