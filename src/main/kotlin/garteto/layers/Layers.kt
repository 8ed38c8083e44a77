package garteto.layers

import android.graphics.Bitmap
import com.renlenex.editor.integration.model.common.ImageLayerData
import com.renlenex.editor.integration.model.common.LensFlareData
import com.renlenex.editor.integration.model.common.SvgLayerData
import com.renlenex.picore.rendering.BlendMode
import garteto.geometry.AbsGeometry
import garteto.griddata.GridDocument
import garteto.layerdata.ArgbColor
import garteto.layerdata.BackgroundLayer
import garteto.layerobjects.LayerGeometry
import garteto.primitives.PointD
import garteto.primitives.SizeD
import kotlinx.serialization.json.JsonObject

/** The layers of a saved editor state on a canvas of [size]: the items bottom first, the grid and the background. */
class ActionLayers(val size: SizeD, val layers: List<Any>, val grid: GridLayer, val background: BackgroundLayer?)

/** What every layer of a document has: its place, opacity 0–1, blending, visibility, lock and mask. */
abstract class BaseLayer {
    var id: String = ""
    var geometry: LayerGeometry? = null
    var flip = FlipState(flipX = false, flipY = false)
    var opacity = 1.0
    var blendMode = BlendMode.NORMAL
    var visible = true
    var isLocked = false

    /** The mask picture at the layer's size on the canvas, and the brush-edited mask when it was edited. */
    var mask: Bitmap? = null
    var maskData: Bitmap? = null
    var postProcessing: PostProcessing? = null

    fun setGeometry(position: PointD, scale: PointD, rotation: Double, canvasSize: SizeD, flip: FlipState) {
        geometry = LayerGeometry(position, scale, rotation, canvasSize)
        this.flip = flip
    }
}

/** An effect drawn over the layer after it is placed: the shadow of panel [shadowPanelId] over [region]. */
class PostProcessing(val shadowPanelId: String, val region: AbsGeometry)

/** A path's colour in a stroke style. */
class ColorStop(val path: String?, val color: ArgbColor)

/** Replaced colours of an SVG: per path, the sticker's colour, and the opacity laid over (none to keep the paths'). */
class ShadowStyle(val stops: List<ColorStop>, val color: ArgbColor, val opacity: Float?)

class GridLayer : BaseLayer() {
    var document: GridDocument? = null
    var pageWidth = 0
    var pageHeight = 0
}

class LensFlareLayer : BaseLayer() {
    var component: LensFlareData? = null
}

class VideoLayer : BaseLayer() {
    var imageLayer: ImageLayerData? = null
}

class SvgLayer : BaseLayer() {
    var component: SvgLayerData? = null
    var strokeStyle: ShadowStyle? = null

    /** The layer's size as a share of the canvas'. */
    var relativeSize: SizeD? = null
}

open class RasterLayer : BaseLayer() {
    var imageLayer: ImageLayerData? = null

    /** Data of the item kind that the layer was drawn from (a callout's own JSON). */
    var extraData: JsonObject? = null
}

class PhotoStickerLayer : RasterLayer()
