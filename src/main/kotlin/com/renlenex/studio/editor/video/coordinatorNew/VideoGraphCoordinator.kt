package com.renlenex.studio.editor.video.coordinatorNew

import android.graphics.Bitmap
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.media.transcoder.model.LayerKey
import com.renlenex.picore.x.RXConstant
import com.renlenex.picore.x.RXGPUSession
import com.renlenex.studio.editor.video.modelnew.ImageContents
import com.renlenex.studio.editor.video.modelnew.StickerContents
import garteto.NV.GraphNode
import garteto.NV.LayerAddTask
import garteto.NV.LayerBlendNodeBuilder
import garteto.NV.LayerRemovedListener
import garteto.fH.VideoContents
import garteto.videograph.VideoGraphSettings
import androidx.lifecycle.LifecycleCoroutineScope
import com.renlenex.media.transcoder.model.VisualLayer

/**
 * The video project's layer graph: one node a layer of [root], each blended over [canvas] in the root's order; the
 * graph follows the root's layers as they are added, removed and moved. [images] gives the image of a source id.
 */
class VideoGraphCoordinator(val root: Layer, canvas: Bitmap?, val images: (String) -> Bitmap?) {
    /** A graph over an empty root with no canvas, whose layers are added afterwards (an export's). */
    constructor(settings: VideoGraphSettings, scope: LifecycleCoroutineScope) : this(VisualLayer(), null, { null })

    val session = RXGPUSession()
    val gpuSession: RXGPUSession get() = session
    val graphThreadId: Long get() = session.threadId
    val nodes = mutableMapOf<LayerKey, GraphNode>()
    /**
     * The canvas is the root node's base, so with a null canvas the layers blend over no picture.
     */
    val rootNode = GraphVisualLayerNode(root, this, RXConstant(canvas))

    /** Told when what the graph gives has changed. */
    var onRender: (() -> Unit)? = null

    init {
        // Existing layers get their nodes in order before the listeners are added, so no node is
        // built twice.
        root.layers.forEachIndexed { index, layer -> add(index, layer) }
        root.addedListeners += { index, layer -> add(index, layer); requestRender() }
        // Two listeners: the first takes the removed layer's node out of the graph, and the second
        // requests a render.
        root.removedListeners += LayerRemovedListener(this, root, rootNode)
        root.removedListeners += { _, _ -> requestRender() }
        root.movedListeners += { from, to, layer -> LayerAddTask(from, to, rootNode, layer)(); requestRender() }
    }

    /**
     * Locks on this coordinator. render runs inside this lock, so two renders never evaluate the
     * graph at once.
     */
    fun <T> execute(fn: () -> T): T = synchronized(this) { fn() }

    fun findNode(layer: LayerKey): GraphNode? = nodes[layer]

    fun requestRender() {
        // Does nothing until onRender is set.
        onRender?.invoke()
    }

    /** The canvas with every shown layer blended over it. */
    fun render(): Bitmap? = execute { rootNode.outputImage().evaluate() as Bitmap? }

    fun render(layer: Layer): Bitmap? = render()

    private fun add(index: Int, layer: Layer) {
        // The contents decide the node type. Contents of any other kind get a plain visual node.
        val node = when (layer.contents) {
            is ImageContents -> GraphImageLayerNode(layer, this)
            is VideoContents -> GraphVideoLayerNode(layer, this)
            is StickerContents -> GraphStickerLayerNode(layer, this)
            else -> GraphVisualLayerNode(layer, this)
        }
        // The node is put in the map before it is blended in, so findNode finds it from this point
        // on.
        nodes[layer] = node
        rootNode.runOnCoordinator(LayerBlendNodeBuilder(rootNode, index, node))
    }
}
