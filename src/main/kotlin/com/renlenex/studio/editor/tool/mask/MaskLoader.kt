package com.renlenex.studio.editor.tool.mask

import android.os.SystemClock
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.renlenex.create.selection.ItemProvider
import com.renlenex.create.selection.domain.MaskModel
import garteto.executors.TaskExecutors
import garteto.shop.SwitchableCallable
import java.lang.ref.WeakReference

/** Decodes the masks of one mask package in the background; the last mask of the package is weakly cached. */
class MaskLoader(val itemProvider: ItemProvider, val origin: String?) {
    val loadTracker = LoadTracker()
    var maskTask: TaskCompletionSource<Mask>? = null
    /**
     * Values are weak, so a cached mask can be collected at any time and get() may return null.
     * The key may be null.
     */
    val maskCache = HashMap<String?, WeakReference<Mask>>()

    /** The task gives the mask, or null when its file can't be decoded. */
    fun load(model: MaskModel): Task<Any?> {
        // Each load replaces maskTask, so only the latest load's completion source is kept.
        maskTask = TaskCompletionSource()
        return Tasks.call(TaskExecutors.named(MaskLoader::class.java.simpleName), SwitchableCallable(3, Request(this), model))
    }

    class Request(val loader: MaskLoader)

    /** When the last load began. */
    class LoadTracker {
        /**
         * Stays 0 until begin() runs. elapsedRealtime is not moved by wall-clock changes.
         */
        var startedAt = 0L

        fun begin() {
            startedAt = SystemClock.elapsedRealtime()
        }
    }
}
