// Stand-in for an internal of the AppLovin SDK (obfuscated there as com.applovin.impl.xm; an ad network, not
// rebuilt here): the posted task that the app's merged runnable (com.facebook.internal.s) runs on it has no ad to act on.
package com.applovin.impl

class xm {
    companion object {
        @JvmStatic
        fun h(target: xm) {
        }
    }
}
