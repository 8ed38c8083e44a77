// Stand-in for an internal task of the InMobi ads SDK (obfuscated there as com.inmobi.media.ga; an ad network,
// not rebuilt here): the app's merged runnable (com.facebook.internal.D, task 2) runs it; without the SDK it has
// no ad work to do.
package com.inmobi.media

object ga {
    @JvmStatic
    fun c() {
    }
}
