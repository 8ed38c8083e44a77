// Stand-in for the AppLovin SDK's internal instance (obfuscated name); the ad network is not rebuilt.
package com.applovin.impl.sdk

class j {
    companion object {
        @JvmStatic
        fun q(sdk: j) {
        }
    }
}
