// Stand-in for the VK sign-in SDK's scheduler (a sign-in service, not rebuilt): a runs a task on the main thread.
package com.vk.api.sdk

import android.os.Handler
import android.os.Looper

object VKScheduler {
    private val main = Handler(Looper.getMainLooper())

    fun a(task: Runnable) {
        main.post(task)
    }
}
