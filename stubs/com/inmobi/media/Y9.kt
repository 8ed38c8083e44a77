// Stand-in for internals of the InMobi ads SDK (obfuscated there as com.inmobi.media.Y9 and W9; an ad network, not
// rebuilt here): Y9.a hands a purchase update to the SDK's purchase tracker W9, which keeps the last purchases.
package com.inmobi.media

import com.android.billingclient.api.BillingResult

class W9 {
    var purchases: List<*> = emptyList<Any>()
}

class Y9 {
    companion object {
        @JvmStatic
        fun a(target: Y9?, tracker: W9?, result: BillingResult?, list: List<*>?) {
            if (result?.responseCode == 0 && list != null) tracker?.purchases = list
        }
    }
}
