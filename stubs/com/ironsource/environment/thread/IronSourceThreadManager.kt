// Stand-in for ironSource's thread manager (the ironSource SDK is not served under these names): b runs a task and
// then tells the thread that waits for it.
package com.ironsource.environment.thread

import java.util.concurrent.CountDownLatch

object IronSourceThreadManager {
    fun b(task: Runnable?, done: CountDownLatch?) {
        task?.run()
        done?.countDown()
    }
}
