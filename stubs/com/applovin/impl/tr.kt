// Stand-in for an internal of the AppLovin SDK (obfuscated there as com.applovin.impl.tr; an ad network, not
// rebuilt here): the posted task that the app's merged runnable (com.facebook.internal.s) runs on an ad's web view.
package com.applovin.impl

import android.webkit.WebView

class tr {
    companion object {
        @JvmStatic
        fun g(view: WebView) {
        }
    }
}
