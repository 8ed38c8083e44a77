// Stand-in for internals of the AppLovin SDK (obfuscated there as be, td, c5 and sdk.ad.b; an ad network, not
// rebuilt here): tasks run on an ad with no ad work here.
package com.applovin.impl

class td

class be {
    class a {
        companion object {
            @JvmStatic
            fun e(task: a, target: be, data: td) {
            }
        }
    }
}

class c5 {
    companion object {
        @JvmStatic
        fun a(task: c5, ad: com.applovin.impl.sdk.ad.b, handler: garteto.adload.AdResponseHandler) {
        }
    }
}
