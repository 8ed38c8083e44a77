// Stand-in for the Vungle ads SDK's ad loader and its metadata fetch callback (an ad network, not rebuilt here):
// a failed fetch is told to the loader, which keeps the error.
package com.vungle.ads.internal.load

import com.vungle.ads.internal.model.Placement

class DefaultAdLoader {
    var lastError: Throwable? = null
}

class `DefaultAdLoader$fetchAdMetadata$1` {
    companion object {
        @JvmStatic
        fun a(loader: DefaultAdLoader, error: Throwable, placement: Placement) {
            loader.lastError = error
        }
    }
}
