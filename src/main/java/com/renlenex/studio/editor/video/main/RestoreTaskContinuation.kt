/*
 * Continues a task, ignoring its result, by blocking the calling thread to restore the layer and
 * then the source storage from the repository, and returns both as a pair.
 */
package com.renlenex.studio.editor.video.main

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.renlenex.media.transcoder.model.LayerKey
import kotlin.Pair
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class RestoreTaskContinuation(val repo: ProjectRepo, val shouldRestore: Boolean) : Continuation<Any, Pair<LayerKey, HashMap<*, *>>> {
    override fun then(task: Task<Any>): Pair<LayerKey, HashMap<*, *>> {
       // Each runBlocking completes before the next starts, so the source storage is restored only
       // after the layer.
       val layer = runBlocking(EmptyCoroutineContext) { repo.restoreLayer(shouldRestore) }.layer
       val sourceStorage = runBlocking(EmptyCoroutineContext) { repo.restoreSourceStorage() }
       return Pair(layer, sourceStorage)
    }
}
