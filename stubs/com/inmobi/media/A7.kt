// Stand-in for an InMobi SDK internal (an ad network, not rebuilt): a posted ad task with no ad to act on here.
package com.inmobi.media

class A7 {
    companion object {
        @JvmStatic
        fun a(source: Any?, target: A7) {
        }
    }
}
