/*
 * Checks that a GraphImageLayerNode reads source and points from whichever ImageContents it holds
 * at the moment. After setContents, edits to the earlier contents no longer show, while later
 * edits to the new contents do. So the node reads through to the live contents object instead of
 * keeping values copied from it.
 */
package com.renlenex.studio.editor.video.coordinatorNew

import android.graphics.PointF
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.studio.editor.video.modelnew.ImageContents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GraphImageLayerNodeTest {
    @Test
    fun theNodeFollowsOnlyItsCurrentImageContents() {
        val first = ImageContents().apply { source = "a.png" }
        val node = GraphImageLayerNode(Layer(first), VideoGraphCoordinator(Layer(ImageContents()), null) { null })
        assertEquals("a.png", node.source)

        val second = ImageContents().apply { source = "b.png"; points = listOf(PointF(1f, 2f)) }
        node.setContents(second)
        assertEquals("b.png", node.source)
        assertEquals(listOf(PointF(1f, 2f)), node.points)

        // This edit to the replaced contents must not reach the node, as it would if the node
        // still read from them.
        first.source = "c.png"
        second.points = listOf(PointF(3f, 4f))
        assertEquals("b.png", node.source)
        assertEquals(listOf(PointF(3f, 4f)), node.points)
    }
}
