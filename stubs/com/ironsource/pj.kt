// Stand-in for an internal of the ironSource ads SDK (obfuscated there as com.ironsource.pj; an ad network, not
// rebuilt here): d starts the SDK; with no network here the listener is told that init failed.
package com.ironsource

import android.content.Context
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest

class pj {
    companion object {
        @JvmStatic
        fun d(request: InitRequest, context: Context, listener: InitListener) {
            listener.onInitFailed("ads are not available")
        }
    }
}
