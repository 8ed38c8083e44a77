/*
 * Turns an editor shape item into a shape layer for a canvas, scaling its position, size and
 * stroke width by one factor and mapping each path's fill colour, gradient and resource. A
 * mirrored item becomes absolute scales plus a flip state.
 */
package unnamed

import android.graphics.Color
import com.renlenex.studio.blend.Blend
import com.renlenex.studio.editor.tools.addobjects.items.shape.ShapeItem
import garteto.layerdata.ResourceSource
import garteto.layerobjects.LayerGeometry
import garteto.layerobjects.LayerResource
import garteto.layerobjects.PathBackground
import garteto.layerobjects.ShapeObject
import garteto.layerobjects.ShapePath
import garteto.layerobjects.ShapeSettings
import garteto.layermapping.GradientMapper
import garteto.layers.FlipState
import garteto.mask.MaskEditor
import garteto.primitives.PointD
import garteto.primitives.SizeD
import com.renlenex.picore.rendering.BlendMode
import java.io.File
import kotlin.math.abs
import kotlin.math.min

object ShapeLayerFactory {
    /** Whether a file or folder is at [path]. */
    @JvmStatic
    fun exists(path: String): Boolean = File(path).exists()

    /** The shape item as a shape layer of a canvas of [width] x [height], [scale] times the editor's (the loader's inverse). */
    @JvmStatic
    fun create(item: ShapeItem, maskEditor: MaskEditor?, width: Int, height: Int, scale: Float): ShapeObject {
        // With no shape view data the layer gets no paths, a null resource id, name and preview,
        // and premium set to false.
        val data = item.shapeViewData
        val t = item.transform
        // The size is the item's own size times scale: 200 x 100 at scale 2 gives 400 x 200. The
        // position is scaled the same way, but the transform's scale factors are not.
        val originalSize = SizeD(item.width.toDouble() * scale, item.height.toDouble() * scale)
        // The id falls back to the item id when there is no layer id. Opacity maps 0..255 to 0..1,
        // so 255 gives 1.0 and 51 gives 0.2.
        return ShapeObject(
            id = item.layerId ?: item.id,
            paths = data?.paths.orEmpty().map { path ->
                val fill = path.fill
                // Color.parseColor throws on a string it cannot parse, so one bad fill colour
                // fails the whole conversion.
                ShapePath(path.id, path.path, path.opacity, PathBackground(
                    fill.color?.let { GradientMapper.argbColor(Color.parseColor(it)) },
                    fill.gradient?.let { GradientMapper.map(it) },
                    fill.resource?.let { LayerResource(ResourceSource(it.id, it.type, it.category, it.name, it.isPremium, null), it.url) },
                ))
            },
            resourceSource = ResourceSource(data?.id?.toString(), "shape", null, data?.name, data?.isPremium ?: false, data?.previewUrl),
            zIndex = item.shapeProperties.zIndex,
            opacity = item.opacity / 255.0,
            geometry = LayerGeometry(PointD(t.x.toDouble() * scale, t.y.toDouble() * scale),
                PointD(abs(t.scaleX).toDouble(), abs(t.scaleY).toDouble()), Math.toRadians(t.rotation.toDouble()),
                SizeD(width.toDouble(), height.toDouble())),
            originalSize = originalSize,
            layerSettings = null,
            shapeSettings = item.strokeDetection?.let {
                // The stroke width is stored relative to the smaller displayed side. For example,
                // width 4 at scale 2 over 400 x 200 with scales 1 and 1 gives 8 / 200 = 0.04.
                ShapeSettings(it.strokeWidth * scale / min(originalSize.width * abs(t.scaleX), originalSize.height * abs(t.scaleY)),
                    GradientMapper.argbColor(it.color))
            },
            blendMode = Blend.blendModes[item.blendMode] ?: BlendMode.NORMAL,
            isLocked = item.isLocked,
            isHidden = !item.isVisible,
            flipState = FlipState(t.scaleX < 0, t.scaleY < 0),
            mask = null,
        )
    }
}
