package com.renlenex.studio.editor.video.fx

import androidx.lifecycle.Observer

/** Observers of the FX tool's results. */
object VideoFxObservers {
    /** Hands a result on to a function. */
    class Adapter(private val function: (Any?) -> Any?) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            // Null values are passed on as they are, and the function's result is ignored.
            function(value)
        }
    }
}
