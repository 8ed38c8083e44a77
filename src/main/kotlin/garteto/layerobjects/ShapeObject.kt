package garteto.layerobjects

import com.renlenex.picore.rendering.BlendMode
import garteto.geometry.AbsGeometry
import garteto.layerdata.ArgbColor
import garteto.layerdata.GradientData
import garteto.layerdata.ResourceSource
import garteto.layers.FlipState
import garteto.primitives.PointD
import garteto.primitives.SizeD

/** A shape layer as a layer document saves it. */
class ShapeObject(
    val id: String,
    val paths: List<ShapePath>,
    val resourceSource: ResourceSource,
    val zIndex: Int,
    /** 0–1. */
    val opacity: Double,
    val geometry: LayerGeometry,
    /** The shape's unscaled size on the document's canvas. */
    val originalSize: SizeD,
    val layerSettings: LayerSettings?,
    val shapeSettings: ShapeSettings?,
    val blendMode: BlendMode,
    val isLocked: Boolean,
    val isHidden: Boolean,
    val flipState: FlipState,
    val mask: LayerMask?,
)

/** One path of a saved shape: SVG path data, opacity 0–100 and fill. */
class ShapePath(val id: String?, val path: String?, val opacity: Int?, val background: PathBackground?)

/** A path's fill: a colour, a gradient, or a texture resource. */
class PathBackground(val color: ArgbColor?, val gradient: GradientData?, val resource: LayerResource?)

/** A resource of a layer: where it came from and its url. */
class LayerResource(val source: ResourceSource?, val url: String?)

/** A layer's place on the document's canvas of [documentSize]: centre in its pixels, scale, rotation in radians. */
class LayerGeometry(val position: PointD, val scale: PointD, val rotation: Double, val documentSize: SizeD) {
    /** The place on a canvas of [canvasSize] of a layer whose unscaled size on the document is [originalSize]. */
    fun toAbsoluteGeometry(originalSize: SizeD, canvasSize: SizeD): AbsGeometry {
        // Each axis is scaled on its own; e.g. document 1000 x 500 on a canvas of 2000 x 1000
        // gives 2 and 2, so position (100, 50) becomes (200, 100).
        val fx = canvasSize.width / documentSize.width
        // A zero side of the document gives an infinite or NaN factor.
        val fy = canvasSize.height / documentSize.height
        // Only position and size are rescaled; scale and rotation stay as saved.
        return AbsGeometry(
            PointD(position.x * fx, position.y * fy),
            SizeD(originalSize.width * fx, originalSize.height * fy),
            scale,
            rotation,
        )
    }
}

/** Settings of the whole layer: a colour that fills all its drawn paths. */
class LayerSettings(val fillColor: ArgbColor?)

/** The shape's outline: width as a share of the shorter side of its region, and colour. */
class ShapeSettings(val strokeWidth: Double, val strokeColor: ArgbColor)

/** A layer's mask: the mask picture's file in the action folder, or none to take it from the picture under the layer. */
class LayerMask(val file: String?)
