package com.renlenex.studio.editor.history.provider

import com.google.android.gms.tasks.TaskCompletionSource

/** Finds the local path of a shop resource that the history replays. */
class ShopResourcePathProvider {
    companion object {
        /** A failed lookup fails the pending path task with its error. */
        @JvmStatic
        fun handleFailure(provider: ShopResourcePathProvider?, source: TaskCompletionSource<*>?, e: Exception) {
            // trySetException, so a task that already completed or failed is left as it was,
            // without throwing.
            source?.trySetException(e)
        }
    }
}
