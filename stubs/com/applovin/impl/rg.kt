// Stand-in for an internal of the AppLovin SDK (obfuscated there as com.applovin.impl.rg; an ad network, not
// rebuilt here): the posted task that the app's merged runnable (com.facebook.internal.w, s) runs on it has no ad to act on.
package com.applovin.impl

class rg {
    companion object {
        @JvmStatic
        fun i(target: rg) {
        }

        @JvmStatic
        fun n(target: rg) {
        }
    }
}
