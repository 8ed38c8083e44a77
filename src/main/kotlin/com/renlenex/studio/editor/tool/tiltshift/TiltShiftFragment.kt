package com.renlenex.studio.editor.tool.tiltshift

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import garteto.executors.TaskExecutors
import garteto.shop.BackgroundTaskCallable

/** The tilt-shift tool: its editor view, the source picture and its tilt-shifted copy at the effect's level. */
class TiltShiftFragment : Fragment() {
    var editorView: TiltShiftView? = null
    var sourceBitmap: Bitmap? = null
    /**
     * Null until the copy is made.
     */
    var tiltShiftBitmap: Bitmap? = null
    /**
     * 0 until it is set.
     */
    var effectLevel = 0

    /** The result picture, made in the background; null without a view or picture. */
    fun resultBitmap(): Task<Any?> = Tasks.call(TaskExecutors.BACKGROUND, BackgroundTaskCallable(this, 6))
}
