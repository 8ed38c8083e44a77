// Stand-in for an internal of the AppLovin SDK (obfuscated there as com.applovin.impl.fi; an ad network, not
// rebuilt here): the result that the app's merged callback (com.facebook.internal.l) hands on has no ad to act on.
package com.applovin.impl

class fi {
    interface a

    interface b {
        fun a(success: Boolean, first: Any?, second: Any?)
    }

    companion object {
        @JvmStatic
        fun b(target: a, success: Boolean, first: Any?, second: Any?) {
        }
    }
}
