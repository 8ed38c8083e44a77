package com.renlenex.studio.editor.tool.gif

import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import garteto.executors.TaskExecutors
import garteto.shop.BackgroundTaskCallable

/** The GIF export screen: its running export can be cancelled. */
class GifExportFragment : Fragment() {
    /** Aborts the running export and closes the screen. */
    fun cancelExport(): Task<Any?> = Tasks.call(TaskExecutors.MAIN, BackgroundTaskCallable(this, 5))

    fun finishExport() {
        // Allows state loss, so finishing after onSaveInstanceState doesn't throw.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /** A GIF being written; an aborted one stops at its next frame. */
    class Generator {
        @Volatile
        var aborted = false

        fun abort() {
            aborted = true
        }
    }

    companion object {
        @JvmStatic
        var generator: Generator? = null
    }
}
