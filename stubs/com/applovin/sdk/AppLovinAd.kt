// Stand-in for the AppLovin SDK's public ad types (an ad network, not rebuilt here): an ad, the listener told when
// an ad load fails, and the listener told of a verified reward. No ad is ever loaded.
package com.applovin.sdk

class AppLovinAd

/**
 * Has no adReceived, which the SDK's AppLovinAdLoadListener also declares.
 */
fun interface AppLovinAdLoadListener {
    fun failedToReceiveAd(errorCode: Int)
}

fun interface AppLovinAdRewardListener {
    fun userRewardVerified(ad: AppLovinAd?, response: Map<*, *>?)
}
