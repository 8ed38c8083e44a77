/*
 * Builds a saved ShapeObject by hand, loads it through the Koin-provided ShapeObjectLoader onto a
 * 400x200 ToolView, and checks the ShapeItem that comes back. The checks cover the path fills, the
 * resource id, opacity, the transform from document geometry onto the canvas, the flip, stroke
 * width, blend mode and mask. The loader is suspending, so it runs inside runBlocking.
 */
package com.renlenex.studio.editor.tools.layers

import android.graphics.Bitmap
import com.renlenex.picore.rendering.BlendMode
import com.renlenex.studio.editor.component.drawing.ToolView
import com.renlenex.studio.editor.tools.addobjects.items.shape.ShapeItem
import com.renlenex.studio.editor.tools.layers.layersdataloader.v3.item.ShapeObjectLoader
import garteto.layerdata.ArgbColor
import garteto.layerdata.ResourceSource
import garteto.layeractions.LayersActionManager
import garteto.layerobjects.LayerGeometry
import garteto.layerobjects.LayerMask
import garteto.layerobjects.LayerResource
import garteto.layerobjects.PathBackground
import garteto.layerobjects.ShapeObject
import garteto.layerobjects.ShapePath
import garteto.layerobjects.ShapeSettings
import garteto.layers.FlipState
import garteto.primitives.PointD
import garteto.primitives.SizeD
import garteto.saving.SaveResultInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ShapeObjectLoaderTest {
    @Test
    fun aSavedShapeLayerLoadsBackAsAnEditableShapeOnTheCanvas() {
        // The texture resource must resolve to a file named by the resource's first two fields
        // under the directory passed to load, so tex1/texture must exist there.
        val dir = Files.createTempDirectory("action").toFile()
        File(dir, "tex1").mkdirs()
        File(dir, "tex1/texture").writeText("png")
        val red = ArgbColor(255, 0, 0, 0.5f)
        val shape = ShapeObject(
            id = "layer1",
            paths = listOf(
                ShapePath("p1", "M0 0L50 0L50 20Z", 80, PathBackground(red, null, null)),
                ShapePath("p2", "M0 0L10 10Z", null, PathBackground(null, null, LayerResource(ResourceSource("tex1", "texture", "c", "n", true, null), "https://cdn/t"))),
            ),
            resourceSource = ResourceSource("42", "shape", "basic", "star", false, null),
            zIndex = 3,
            opacity = 0.4,
            geometry = LayerGeometry(PointD(100.0, 50.0), PointD(1.0, 2.0), Math.PI / 2, SizeD(200.0, 100.0)),
            originalSize = SizeD(100.0, 40.0),
            layerSettings = null,
            shapeSettings = ShapeSettings(0.1, red),
            blendMode = BlendMode.SCREEN,
            isLocked = true,
            isHidden = false,
            flipState = FlipState(flipX = true, flipY = false),
            mask = LayerMask(null),
        )
        // The 400x200 image sets the canvas size that the document geometry is mapped onto.
        val view = ToolView(RuntimeEnvironment.getApplication()).apply { image = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888) }
        val loader = GlobalContext.get().get<ShapeObjectLoader>()
        val item = runBlocking {
            loader.load(shape, view, dir.path, SaveResultInfo(SaveResultInfo.EditorSettings(SaveResultInfo.ImageSettings(true))), LayersActionManager())
        } as ShapeItem

        val paths = item.shapeViewData!!.paths
        // The fill colour's 0.5 alpha comes out as 0x80 in front of FF0000.
        assertEquals("#80FF0000", paths[0].fill.color)
        assertEquals(File(dir, "tex1/texture").absolutePath, paths[1].fill.texturePath)
        assertEquals(42L, item.shapeViewData!!.id)
        // An opacity of 0.4 out of 255 is 102.
        assertEquals(102, item.opacity)
        // the document of 200x100 is drawn on a canvas of 400x200: a 200 wide shape over its 50 px paths, scale 1
        assertEquals(200f, item.transform.x, 0.01f)
        // The geometry's π/2 radians become 90 degrees.
        assertEquals(90f, item.transform.rotation, 0.01f)
        // scaleX is negative because the layer is flipped on x; scaleY stays positive because
        // flipY is false.
        assertEquals(-4f, item.transform.scaleX, 0.01f)
        assertEquals(8f, item.transform.scaleY, 0.01f)
        // outline: a tenth of the shorter side of the 200x160 region
        assertEquals(16, item.shapeProperties.strokeWidth)
        assertEquals(1, item.blendMode)
        assertNotNull(item.mask)
    }
}
