// Stand-in for internals of the InMobi ads SDK (obfuscated there as com.inmobi.media.E0 and hd; an ad network, not
// rebuilt here): E0.a runs its action; hd.a is the web-asset cache task, with no assets to cache here.
package com.inmobi.media

import android.content.Context
import com.inmobi.commons.core.configs.AdConfig

class E0 {
    companion object {
        @JvmStatic
        fun a(target: E0?, action: kotlin.jvm.functions.Function0<*>?, onResult: kotlin.jvm.functions.Function1<*, *>?) {
            action?.invoke()
        }
    }
}

class hd {
    companion object {
        @JvmStatic
        fun a(config: AdConfig.WebAssetCacheConfig?, callback: hd?, context: Context?) {
        }
    }
}
