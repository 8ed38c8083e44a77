// Stand-in for the Vungle ads SDK's internal thread pool (an ad network, not rebuilt here): the app's merged
// runnable (com.facebook.internal.D, task 1) runs its internal task, which has no ad work to do without the SDK.
package com.vungle.ads.internal.executor

object VungleThreadPoolExecutor {
    @JvmStatic
    fun a() {
    }
}
