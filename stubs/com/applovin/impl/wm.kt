// Stand-in for an internal of the AppLovin SDK (obfuscated there as com.applovin.impl.wm; an ad network, not
// rebuilt here): the posted tasks (l, and m with a load error) that the app's merged runnable (com.facebook.internal.w) runs on it has no ad to act on.
package com.applovin.impl

class wm {
    companion object {
        @JvmStatic
        fun l(target: wm) {
        }

        @JvmStatic
        fun m(target: wm, error: com.applovin.impl.mediation.MaxErrorImpl) {
        }
    }
}
