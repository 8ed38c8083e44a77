/*
 * Base for graph nodes bound to one layer that gives two ways to run work through the coordinator.
 * runOnCoordinator returns whatever coordinator.execute yields for the function. runOnGraphThread
 * runs the block inline when the caller is already on the graph thread. Otherwise it posts the
 * block to the coordinator's session and returns before the block runs.
 */
package garteto.NV

import com.appsflyer.internal.C
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.media.transcoder.model.LayerKey
import com.renlenex.studio.editor.video.coordinatorNew.VideoGraphCoordinator

abstract class BaseLayerNode<T : Layer>(val layer: LayerKey, val coordinator: VideoGraphCoordinator) :
    GraphNode {

    fun <T> runOnCoordinator(fn: () -> T): T {
        return coordinator.execute(fn)
    }

    fun runOnGraphThread(block: () -> Unit) {
        if (coordinator.graphThreadId == Thread.currentThread().id) {
            block()
        } else {
            coordinator.session.post(C(7, coordinator, block))
        }
    }
}
