package garteto.files

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import garteto.executors.TaskExecutors
import garteto.shop.BackgroundTaskCallable
import java.io.File

/** Deletes a local file in the background; the task fails when the file or the storage is missing. */
class LocalFileRemover(val context: Context, val entry: File) {
    /**
     * Runs on the shared pool; an exception thrown by the callable fails the returned task.
     */
    fun remove(): Task<Any?> = Tasks.call(TaskExecutors.BACKGROUND, BackgroundTaskCallable(this, 3))
}
