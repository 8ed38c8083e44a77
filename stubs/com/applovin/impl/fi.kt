// Stand-in for an AppLovin SDK internal (obfuscated as com.applovin.impl.fi): a task that reports its result to a callback.
package com.applovin.impl

class fi {
    /** Told whether the task succeeded, with its two results. */
    interface b {
        fun a(flag: Boolean, first: Any?, second: Any?)
    }

    companion object {
        /** Runs the waiting task once the result is in; the stand-in has no ad, so the result itself is not used. */
        @JvmStatic
        fun e(task: Runnable, flag: Boolean, first: Any?, second: Any?) {
            task.run()
        }
    }
}
