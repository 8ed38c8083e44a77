/*
 * Rebuilds an editable ShapeItem from a saved ShapeObject layer and fits it to the tool view's
 * current canvas. load first builds a map from path id to texture file path, using a provider from
 * the factory for each path that has a background resource. It then turns every path into
 * PathViewData with its colour, gradient, selection resource and texture. It sets the shape data
 * and opacity, and maps the stored relative geometry onto the canvas size to get rotation,
 * position and scale. Layer and shape settings, blend mode, lock, visibility and flips come next,
 * and the mask is applied last through the layers action manager.
 */
package com.renlenex.studio.editor.tools.layers.layersdataloader.v3.item

import android.graphics.Color
import com.renlenex.studio.blend.Blend
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.common.selection.Resource as SelectionResource
import com.renlenex.studio.editor.component.drawing.ToolView
import com.renlenex.studio.editor.tools.addobjects.items.Item
import com.renlenex.studio.editor.tools.addobjects.items.shape.ShapeItem
import com.renlenex.studio.editor.tools.addobjects.shape.FillViewData
import com.renlenex.studio.editor.tools.addobjects.shape.PathViewData
import com.renlenex.studio.editor.tools.addobjects.shape.ShapeViewData
import java.io.File
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.random.Random
import garteto.geometry.GeometryUtils
import garteto.itemactions.ResourceActionHelper
import garteto.items.ItemsHelper
import garteto.layeractions.LayersActionManager
import garteto.layerobjects.ShapeObject
import garteto.mappers.GradientViewDataMapper
import garteto.masks.MaskUtils
import garteto.math.AngleUtils
import garteto.primitives.SizeD
import garteto.resourceprovider.ResourceProviderFactory
import garteto.saving.SaveResultInfo
import garteto.device.DeviceUtils

/**
 * Holds only the provider factory, so each load call builds a fresh item and no state carries over
 * between calls.
 */
class ShapeObjectLoader(
    private val resourceProviderFactory: ResourceProviderFactory
) {
    /**
     * Each path resource gets a subfolder of actionDirectory named after its source id, and the
     * same directory is handed on to mask application.
     */
    suspend fun load(
        shapeObject: ShapeObject,
        view: ToolView,
        actionDirectory: String,
        saveResultInfo: SaveResultInfo,
        layersActionManager: LayersActionManager
    ): Item {
        // Texture file paths of the shape's paths, keyed by path id
        val textureResourceMap = buildMap<String?, String?> {
            // A path without a background resource is skipped and gets no map entry, so the lookup
            // further down falls back to an empty texture path.
            for (path in shapeObject.paths) {
                val resource = path.background?.resource ?: continue
                val directory = File(actionDirectory)
                // Without a source id, a random UUID names the folder, so that resource resolves
                // to a new folder on every load.
                val name = resource.source?.id ?: UUID.randomUUID().toString()
                val resourceDirectory = File(directory, name)

                // Item directory layout; only the texture file is resolved below
                val brushMask = File(resourceDirectory, "brushMask").absolutePath
                val resultMask = File(resourceDirectory, "resultMask").absolutePath
                val background = File(File(directory, "background"), "result").absolutePath
                val resourceFileName = File(resourceDirectory, "resource").absolutePath
                val shapeFileName = File(resourceDirectory, "result").absolutePath
                val fontFileName = File(resourceDirectory, "font").absolutePath
                val highlightFileName = File(resourceDirectory, "highlight_texture").absolutePath
                val texture = File(resourceDirectory, "texture").absolutePath
                val provider = resourceProviderFactory.createProvider(
                    texture,
                    url = resource.url
                )
                // The provider may be null, which stores a null path; if two paths share an id,
                // the later one overwrites the earlier entry.
                put(path.id, provider?.getResourcePath())
            }
        }
        val viewHeight = view.canvasHeight
        val viewWidth = view.canvasWidth
        val simulatePhoto = saveResultInfo.editorSettings.imageSettings.simulatePhoto

        val item = ShapeItem()
        item.setLayerId(shapeObject.id)
        item.setSource(SourceParam.AUTO.value)
        item.setSimulatePhoto(simulatePhoto)
        item.canvasWidth = viewWidth
        item.setCanvasHeight(viewHeight)
        item.shapeProperties.zIndex = shapeObject.zIndex
        val paths = shapeObject.paths
        val source = shapeObject.resourceSource
        // Shapes without a numeric id get a random one
        val shapeId = runCatching { source.id?.toLong() }.getOrNull() ?: Random.nextLong()
        val shapeName = source.name ?: ""
        val pathViewDataList = paths.map { path ->
            val pathId = path?.id ?: ""
            val pathData = path?.path ?: ""
            val opacity = path?.opacity ?: 100
            // Only alpha is scaled from a fraction to 0..255, for example 0.5 gives 127.5, which
            // rounds to 128; red, green and blue are passed as stored.
            val color = path?.background?.color?.let { argb ->
                DeviceUtils.toHexColor(
                    Color.argb((argb.alpha * 255).roundToInt(), argb.red, argb.green, argb.blue)
                )
            }
            val gradient = path?.background?.gradient?.let { GradientViewDataMapper.map(it) }
            val selectionResource = path?.background?.resource?.let { resource ->
                resource.source?.let { resourceSource ->
                    SelectionResource(
                        resourceSource.type,
                        resourceSource.category,
                        resourceSource.name,
                        resourceSource.id,
                        resourceSource.isPremium,
                        resource.url
                    )
                }
            }
            // A null path id gives a null texture path, while a missing or null map entry gives an
            // empty string.
            val texturePath = path?.id?.let { textureResourceMap[it] ?: "" }
            PathViewData(
                pathId,
                pathData,
                "path",
                opacity,
                FillViewData(color, gradient, selectionResource, texturePath)
            )
        }
        item.setShapeViewData(ShapeViewData(shapeId, shapeName, source.isPremium, "", pathViewDataList))
        // Same fraction-to-byte conversion as the path alpha: opacity 1.0 becomes 255 and 0.4
        // becomes 102.
        item.setOpacity((shapeObject.opacity * 255).roundToInt())

        val canvasSize = SizeD(width = viewWidth, height = viewHeight)
        // Converts geometry stored relative to originalSize into absolute values on the current
        // canvas size.
        val geometry = shapeObject.geometry.toAbsoluteGeometry(shapeObject.originalSize, canvasSize)
        item.transform.setRotation(AngleUtils.toDegrees(geometry.rotation).toFloat())
        val transform = item.transform
        val position = geometry.position
        transform.setX(position.x.toFloat())
        item.transform.setY(position.y.toFloat())
        val size = geometry.size
        val scale = geometry.scale
        // Scale is the target size divided by the item's own size, times the stored scale: a
        // geometry width of 300, an item width of 150 and scale.x 1.2 give 2.4.
        item.transform.setScaleX(size.width.toFloat() / item.getWidth() * scale.x.toFloat())
        item.transform.setScaleY(size.height.toFloat() / item.getHeight() * scale.y.toFloat())

        // Layer settings receive the indices of geometry paths computed from the shape and its
        // absolute geometry.
        ResourceActionHelper.applyLayerSettings(
            shapeObject.layerSettings,
            item,
            ItemsHelper.getIndecesOfGeometryPaths(shapeObject, geometry)
        )
        // Shape settings receive the saved region size derived from the absolute geometry and the
        // item's image scale.
        ResourceActionHelper.applyShapeSettings(
            shapeObject.shapeSettings,
            item,
            GeometryUtils.getSavedRegionSize(geometry, item.getImageScale())
        )

        // Read after applyShapeSettings; with no stroke detection the stroke width is 0.
        item.shapeProperties.strokeWidth = item.strokeDetection?.getStrokeWidth() ?: 0
        // The blend mode's string form is looked up in Blend.modeIndexes, and an unknown name
        // gives -1.
        item.blendMode = Blend.modeIndexes[shapeObject.blendMode.toString()] ?: -1
        item.isLocked = shapeObject.isLocked
        item.isVisible = !shapeObject.isHidden
        val flipState = shapeObject.flipState
        if (flipState.horizontal) {
            item.flipHorizontally()
        }
        if (flipState.vertical) {
            item.flipVertically()
        }
        item.invalidateMask()

        val mask = shapeObject.mask
        // The preview, taken without the selected item, is fetched only when a mask exists and
        // MaskUtils.requiresPreview accepts it; otherwise the bitmap is null.
        val bitmap = if (mask != null && MaskUtils.requiresPreview(mask)) {
            view.getUncroppedPreviewImageWithoutSelectedItem()
        } else {
            null
        }
        // applyMask is called even when the mask is null.
        layersActionManager.applyMask(
            LayersActionManager.MaskParams(mask, item, bitmap, actionDirectory, item.layerId)
        )
        return item
    }
}
