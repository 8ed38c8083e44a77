package garteto.itemlayers

import com.renlenex.editor.integration.model.common.ImageLayerData
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import com.renlenex.studio.editor.tools.addobjects.items.collage.CollageItem
import garteto.geometry.AbsGeometry
import garteto.items.ItemsHelper
import garteto.layers.BaseLayer
import garteto.layers.FlipState
import garteto.layers.RasterLayer
import garteto.mask.LayerMaskHelper
import garteto.mask.MaskEditor
import garteto.primitives.PointD
import garteto.primitives.SizeD
import unnamed.HashCombiner
import kotlin.math.abs

/**
 * Turns editor items into the layers of a layer document.
 */
object GeometryHelper {
    /** The item's place on a picture [scale] times the editor's canvas: its picture's size, scale and rotation in radians. */
    @JvmStatic
    fun absGeometry(item: MaskedItem, scale: Float): AbsGeometry {
        val t = item.transform
        // Scale is taken without sign, because mirroring goes into FlipState in applyItem. E.g. x
        // 100 at scale 2 gives 200, and scaleX -1.5 gives 3.
        return AbsGeometry(
            PointD(t.x.toDouble() * scale, t.y.toDouble() * scale),
            SizeD(item.imageWidth().toDouble(), item.imageHeight().toDouble()),
            PointD(abs(t.scaleX).toDouble() * scale, abs(t.scaleY).toDouble() * scale),
            Math.toRadians(t.rotation.toDouble()),
        )
    }

    /** Sets the item's place, look and masks on [layer], on a canvas of [width] x [height]. */
    @JvmStatic
    fun applyItem(layer: BaseLayer, item: MaskedItem, maskEditor: MaskEditor?, width: Int, height: Int, scale: Float) {
        // Position and scale come already multiplied by [scale]; the size is the item's picture,
        // unscaled.
        val rect = absGeometry(item, scale)
        layer.id = item.id
        // A negative transform scale on an axis means the item is mirrored on it.
        layer.setGeometry(rect.position, rect.scale, rect.rotation, SizeD(width.toDouble(), height.toDouble()),
            FlipState(item.transform.scaleX < 0, item.transform.scaleY < 0))
        // Alpha 0–255 becomes opacity 0–1, e.g. 128 gives about 0.502.
        layer.opacity = item.alpha / 255.0
        layer.blendMode = ItemsHelper.blendModeOf(item.blendModeName())
        layer.visible = !item.isHidden
        layer.isLocked = item.isLocked
        layer.mask = LayerMaskHelper.createMask(item, rect)
        // Mask data only when the editor's history has changes; an editor with no edits, or none
        // at all, leaves it null.
        layer.maskData = maskEditor?.takeIf { it.history?.hasChanges() == true }?.let { HashCombiner.maskData(it, null) }
    }

    /** A collage item as a picture layer of the collage as it is drawn now. */
    @JvmStatic
    fun collageLayer(item: CollageItem, maskEditor: MaskEditor?, width: Int, height: Int, scale: Float) = RasterLayer().apply {
        // The picture is the collage as drawn now, and its size is the item's picture size cut to
        // whole pixels.
        imageLayer = ImageLayerData(bitmap = item.currentBitmap(), width = item.imageWidth().toInt(), height = item.imageHeight().toInt())
        applyItem(this, item, maskEditor, width, height, scale)
    }
}
