/*
 * Renders image layers through VideoGraphCoordinator onto a solid white canvas and reads single
 * pixels to check blending, stacking order, visibility and opacity. Each layer is a 2×2 bitmap
 * placed by four corner points. The coordinator is built once and then follows later edits to the
 * root, so each render shows the root's current state.
 */
package com.renlenex.studio.editor.video.coordinatorNew

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import com.renlenex.media.transcoder.model.Layer
import com.renlenex.picore.rendering.BlendMode
import com.renlenex.studio.editor.video.modelnew.ImageContents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoGraphCoordinatorTest {
    private fun solid(color: Int, size: Int) = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * The four points span at..at+2 on both axes, so the quad covers pixels at and at+1. At 0 that
     * is (0,0)–(1,1), and at 1 it is (1,1)–(2,2).
     */
    private fun image(source: String, at: Float, blend: BlendMode = BlendMode.NORMAL) = Layer(ImageContents().apply {
        this.source = source
        points = listOf(PointF(at, at), PointF(at + 2, at), PointF(at + 2, at + 2), PointF(at, at + 2))
    }, blend)

    @Test
    fun layersBlendOverTheCanvasInTheirOrderAndFollowItsChanges() {
        val root = Layer(ImageContents())
        val red = image("red", 0f)
        root.layers += red
        // The blue layer is added after the coordinator exists, so the first render already proves
        // it picks up insertions.
        val graph = VideoGraphCoordinator(root, solid(Color.WHITE, 4)) { if (it == "red") solid(Color.RED, 2) else solid(Color.BLUE, 2) }
        val blue = image("blue", 1f, BlendMode.MULTIPLY)
        root.addLayer(blue, 1)
        graph.render()!!.let {
            assertEquals(Color.RED, it.getPixel(0, 0))
            // (1,1) is where both squares overlap, and blue multiplied over red gives black. (3,3)
            // lies outside both squares and keeps the white canvas.
            assertEquals(Color.BLACK, it.getPixel(1, 1))
            assertEquals(Color.BLUE, it.getPixel(2, 2))
            assertEquals(Color.WHITE, it.getPixel(3, 3))
        }
        root.moveLayer(1, 0)
        assertEquals(Color.RED, graph.render()!!.getPixel(1, 1))
        red.contents.visible = false
        assertEquals(Color.BLUE, graph.render()!!.getPixel(1, 1))
        root.removeLayer(blue)
        assertEquals(Color.WHITE, graph.render()!!.getPixel(1, 1))
    }

    @Test
    fun aLayersOpacityLetsTheCanvasThrough() {
        val root = Layer(ImageContents())
        root.layers += image("red", 0f).apply { layerOpacity = 0.5f }
        val pixel = VideoGraphCoordinator(root, solid(Color.WHITE, 2)) { solid(Color.RED, 2) }.render()!!.getPixel(0, 0)
        // Half-opaque red over white keeps red at 255, while green and blue come out at half of
        // 255, rounded to 128.
        assertEquals(Color.rgb(255, 128, 128), pixel)
    }
}
