/*
 * Runs as a two-argument callback whenever an image layer node's contents are replaced, so the
 * node's points and source listeners follow the contents. Firing each property right after adding
 * its listener means the node receives the current values at once rather than waiting for the next
 * edit.
 */
package com.renlenex.studio.editor.video.coordinatorNew

import com.renlenex.studio.editor.video.modelnew.ImageContents
import kotlin.Unit
import kotlin.jvm.functions.Function2
import garteto.contents.LayerContents

// Moves the node's listeners from the previous contents to the new image contents and reports the current values
class ContentObserverBinder(val node: GraphImageLayerNode) : Function2<LayerContents?, LayerContents?, Unit> {
    override operator fun invoke(oldContent: LayerContents?, newContent: LayerContents?) {
        // A null or non-image new value throws here, before any listener is detached.
        val imageContents = newContent as ImageContents
        val modelStateCallback = node.pointsListener
        val modelStateCallback1 = node.sourceListener
        // Old contents are null on the first bind, so nothing is detached then.
        oldContent?.apply {
            removeObserver(ImageContents::points, modelStateCallback)
            removeObserver(ImageContents::source, modelStateCallback1)
        }
        imageContents.apply {
            modelStateCallback.let {
                observers.addObserver(ImageContents::points, it)
                observers.firePropertyChange(null, ImageContents::points.name, points)
            }
            modelStateCallback1.let {
                observers.addObserver(ImageContents::source, it)
                observers.firePropertyChange(null, ImageContents::source.name, source)
            }
        }
    }
}
