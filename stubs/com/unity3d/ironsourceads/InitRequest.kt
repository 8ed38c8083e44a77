// Stand-in for the ironSource ads SDK's init request and listener (an ad network, not rebuilt here).
package com.unity3d.ironsourceads

class InitRequest

fun interface InitListener {
    fun onInitFailed(message: String)
}
