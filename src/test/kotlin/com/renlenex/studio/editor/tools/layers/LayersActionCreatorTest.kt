/*
 * Checks that the layers ActionCreator from Koin turns the editor's items, grid and background
 * into one LayerDocument action, with the given image as its thumbnail. Values are traced through
 * the conversion: the scale factor multiplies item positions, and item alpha becomes opacity on
 * 0..1. Grid cell points become a crop path relative to the cell size, and a background colour int
 * becomes ArgbColor channels. The tests also check that a video item keeps its frame and that no
 * action is made unless both tools are given.
 */
package com.renlenex.studio.editor.tools.layers

import android.graphics.Bitmap
import android.graphics.PointF
import com.renlenex.chooser.panel.background.BackgroundType
import com.renlenex.studio.editor.tools.addobjects.items.CalloutItem
import com.renlenex.studio.editor.tools.addobjects.items.LensFlareItem
import com.renlenex.studio.editor.tools.addobjects.items.RasterItem
import com.renlenex.studio.editor.tools.addobjects.items.VideoItem
import com.renlenex.studio.editor.tools.layers.layersactioncreator.ActionCreator
import com.renlenex.studio.editor.tools.templates.tools.ItemTool
import garteto.document.LayerDocument
import garteto.grid.GridCell
import garteto.grid.GridTool
import garteto.layerdata.ArgbColor
import garteto.layers.LensFlareLayer
import garteto.layers.RasterLayer
import garteto.layers.VideoLayer
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayersActionCreatorTest {
    /**
     * A getter, so each use resolves from the current Koin context.
     */
    private val creator get() = GlobalContext.get().get<ActionCreator>()
    private val image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)

    @Test
    fun theEditorsItemsGridAndBackgroundBecomeOneLayerDocument() {
        val grid = GridTool(1080, 1350).apply {
            cells += GridCell("c1", listOf(PointF(0f, 0f), PointF(50f, 25f)), 100f, 50f).apply {
                imageData = GridCell.ImageData(null, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
            }
            cells += GridCell("empty", emptyList(), 1f, 1f)
        }
        val raster = RasterItem().apply {
            bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
            alpha = 51
            transform.x = 30f
            transform.scaleX = -1f
        }
        val flare = LensFlareItem("sun", 10f).apply { transform.x = 5f; transform.y = 5f; flareScale = 2f }
        val tool = ItemTool().apply { items += listOf(raster, CalloutItem("hi"), flare) }

        // 0x80FF0000 has alpha 0x80 and red 0xFF, giving ArgbColor(255, 0, 0, 128 / 255f). The 2f
        // is the scale applied to item positions.
        val result = creator.createAction(image, 2f, null, tool, grid, ActionCreator.CreateInfo(BackgroundType.Color, 0x80FF0000.toInt()), false)!!
        val doc = (result.data as LayerDocument).document

        assertEquals(ArgbColor(255, 0, 0, 128 / 255f), doc.background!!.color)
        val page = doc.grid.document!!.page
        // 1080 / 1350 = 0.8.
        assertEquals(0.8, page.aspectRatio, 1e-9)
        // The points (0, 0) and (50, 25), divided by the 100 × 50 cell size, give (0, 0) and (0.5,
        // 0.5).
        assertEquals("M0.0 0.0 L0.5 0.5 Z", page.cells[0].cropPath)
        // Only the cell with an image yields a grid layer; the empty cell yields none.
        assertEquals(listOf("c1"), doc.grid.document!!.layers.map { it.id })
        val layer = doc.layers[0] as RasterLayer
        // Alpha 51 of 255 gives opacity 0.2. x 30 at scale 2 becomes 60, and scaleX -1 becomes
        // flipX.
        assertEquals(0.2, layer.opacity, 1e-9)
        assertEquals(60.0, layer.geometry!!.position.x, 1e-9)
        assertTrue(layer.flip.flipX)
        // The callout becomes a raster layer that carries its item JSON in extraData.
        assertTrue((doc.layers[1] as RasterLayer).extraData!!["v1CalloutJson"] is JsonObject)
        // a 10 px flare centred on its pivot, at flare scale 2: its centre on the canvas, at scale 2
        val g = (doc.layers[2] as LensFlareLayer).geometry!!
        // The pivot x of 5 times scale 2 gives 10, and flare scale 2 becomes the layer's scale.
        assertEquals(10.0, g.position.x, 1e-6)
        assertEquals(2.0, g.scale.x, 1e-6)
        assertEquals(image, result.thumb)
    }

    @Test
    fun aVideoLayerKeepsItsItemsFrame() {
        val frame = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        val tool = ItemTool().apply { items += VideoItem().apply { bitmap = frame } }

        val result = creator.createAction(image, 1f, null, tool, GridTool(1, 1), null, false)!!
        val layer = (result.data as LayerDocument).document.layers.single() as VideoLayer

        // The frame bitmap itself is kept, and its 40 × 20 size becomes the image layer's size.
        assertEquals(frame, layer.imageLayer!!.bitmap)
        assertEquals(40, layer.imageLayer!!.width)
        assertEquals(20, layer.imageLayer!!.height)
    }

    @Test
    fun noActionWithoutTheItemOrGridTool() {
        // A missing ItemTool or a missing GridTool each yields null.
        assertNull(creator.createAction(image, 1f, null, null, GridTool(1, 1), null, false))
        assertNull(creator.createAction(image, 1f, null, ItemTool(), null, null, false))
    }
}
