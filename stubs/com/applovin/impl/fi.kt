// Stand-in for an internal of the AppLovin SDK (obfuscated there as com.applovin.impl.fi; an ad network, not
// rebuilt here): a task that reports its result to a callback; the stand-in has no ad to act on.
package com.applovin.impl

class fi {
    interface a

    /** Told whether the task succeeded, with its two results. */
    interface b {
        fun a(success: Boolean, first: Any?, second: Any?)
    }

    companion object {
        /** Runs the waiting task once the result is in; the result itself is not used. */
        @JvmStatic
        fun e(task: Runnable, flag: Boolean, first: Any?, second: Any?) {
            task.run()
        }

        @JvmStatic
        fun b(target: a, success: Boolean, first: Any?, second: Any?) {
        }
    }
}
