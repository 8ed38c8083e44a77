// Stand-ins for AppLovin SDK internals under its obfuscated names (an ad network, not rebuilt): the ad tasks that the
// app's merged runnable (com.facebook.appevents.SwitchTaskRunnable) posts; o9.g runs the ad view's task, the others
// have no ad to act on here.
package com.applovin.impl

import com.applovin.impl.adview.g

class o9 {
    companion object {
        @JvmStatic
        fun g(view: g, task: Runnable) = task.run()
    }
}

class q1 {
    class a {
        companion object {
            @JvmStatic
            fun i(target: a, e: Exception) {
            }
        }
    }
}

class z6 {
    class a {
        companion object {
            @JvmStatic
            fun d(target: a, ad: z6) {
            }
        }
    }
}
