// Stand-ins for ironSource SDK internals under their obfuscated names (an ad network, not rebuilt): the ad tasks that
// the app's merged runnable (com.facebook.appevents.SwitchTaskRunnable) posts; rl.e runs its task, the others have no
// ad to act on here.
package com.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.mediation.LevelPlayAdInfo

class b7 {
    companion object {
        @JvmStatic
        fun c(target: b7, error: IronSourceError) {
        }
    }
}

class kl {
    companion object {
        @JvmStatic
        fun g(target: kl, message: String) {
        }
    }
}

class rl {
    companion object {
        @JvmStatic
        fun e(target: rl, task: Runnable) = task.run()
    }
}

class mr

class ir

class `ur$a` {
    companion object {
        @JvmStatic
        fun b(target: mr, source: ir) {
        }
    }
}

class z6 {
    companion object {
        @JvmStatic
        fun c(target: z6, error: IronSourceError) {
        }
    }
}

class zk {
    companion object {
        @JvmStatic
        fun i(target: zk, info: LevelPlayAdInfo) {
        }
    }
}
