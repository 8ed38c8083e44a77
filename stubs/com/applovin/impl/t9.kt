// Stand-in for an internal of the AppLovin SDK (obfuscated there as com.applovin.impl.t9; an ad network, not
// rebuilt here): the posted task that the app's merged runnable (com.facebook.internal.w) runs on it has no ad to act on.
package com.applovin.impl

class t9 {
    fun L() {
    }
}
