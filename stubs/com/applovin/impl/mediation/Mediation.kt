// Stand-ins for AppLovin MAX mediation internals (an ad network, not rebuilt): the load error, the mediation service's
// ad callback and the ad loader's show task, with no ad to act on here.
package com.applovin.impl.mediation

import android.app.Activity
import com.applovin.mediation.MaxAd

class MaxErrorImpl(val code: Int, val message: String?)

class MediationServiceImpl {
    class d {
        companion object {
            @JvmStatic
            fun a(target: d, ad: MaxAd) {
            }
        }
    }
}

class g {
    companion object {
        @JvmStatic
        fun w(target: g, activity: Activity) {
        }
    }
}
