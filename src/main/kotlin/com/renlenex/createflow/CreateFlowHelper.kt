package com.renlenex.createflow

import android.util.Log

/** The create flow's shared helpers. */
object CreateFlowHelper {
    /** A step of the create flow failed with [e]; the flow goes on without it. */
    fun reportError(e: Throwable) {
        // The error is only logged, never rethrown.
        Log.e("CreateFlow", "create flow step failed", e)
    }
}
