/*
 * Turns the editor's current state into a single undoable action whose data is a layer document.
 * The document combines three things: an optional background, a grid layer rebuilt from the grid
 * tool's page, cells and spacing, and one layer for each supported item in the tool. The canvas
 * size for every layer is the pixel size of the passed image. Each item's geometry is converted
 * from editor coordinates through the `scale` factor. Most item kinds are mapped inline, while
 * text, shape and collage items are handed to helper factories. Item types that are not recognised
 * produce no layer.
 */
package com.renlenex.studio.editor.tools.layers.layersactioncreator

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.util.Size

import com.renlenex.chooser.panel.background.BackgroundType
import com.renlenex.editor.integration.model.common.ImageLayerData
import com.renlenex.editor.integration.model.common.LensFlareData
import com.renlenex.editor.integration.model.common.SvgLayerData
import com.renlenex.editor.integration.model.common.collage.PolygonControl
import com.renlenex.studio.editor.tools.addobjects.AddObjectsScreen
import com.renlenex.studio.editor.tools.addobjects.items.CalloutItem
import com.renlenex.studio.editor.tools.addobjects.items.LensFlareItem
import com.renlenex.studio.editor.tools.addobjects.items.PhotoStickerItem
import com.renlenex.studio.editor.tools.addobjects.items.RasterItem
import com.renlenex.studio.editor.tools.addobjects.items.SvgItem
import com.renlenex.studio.editor.tools.addobjects.items.VideoItem
import com.renlenex.studio.editor.tools.addobjects.items.collage.CollageItem
import com.renlenex.studio.editor.tools.addobjects.items.shape.ShapeItem
import com.renlenex.studio.editor.tools.addobjects.text.ui.items.TextItem
import com.renlenex.studio.editor.tools.templates.tools.ItemTool

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import garteto.action.ActionResult
import garteto.action.ActionResultImpl
import garteto.document.LayerDocument
import garteto.helper.EventHelper
import garteto.geometry.AbsGeometry
import garteto.geometry.GeometryUtils
import garteto.griddata.GridArrowCell
import garteto.griddata.GridCellLayer
import garteto.griddata.GridDocument
import garteto.griddata.GridPage
import garteto.griddata.GridSpacing
import garteto.grid.GridTool
import garteto.gsonprovider.JsonHolder
import garteto.itemlayers.GeometryHelper
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import garteto.layerdata.ArgbColor
import garteto.layerdata.BackgroundLayer
import garteto.layerdata.GradientData
import garteto.layerdata.ResourceSource
import garteto.layermapping.GradientMapper
import garteto.items.ItemsHelper
import garteto.layers.ActionLayers
import garteto.layers.ColorStop
import garteto.layers.FlipState
import garteto.layers.GridLayer
import garteto.layers.LensFlareLayer
import garteto.layers.PhotoStickerLayer
import garteto.layers.RasterLayer
import garteto.layers.ShadowStyle
import garteto.layers.SvgLayer
import garteto.layers.VideoLayer
import garteto.mask.LayerMaskHelper
import garteto.pointmath.PointMath
import garteto.primitives.PointD
import garteto.primitives.QuadD
import garteto.primitives.SizeD
import garteto.textlayer.BuilderAppender

import unnamed.HashCombiner
import unnamed.ShapeLayerFactory

/**
 * Builds an action whose data is a layer document made of the grid, the added items and the background.
 */
class LayersActionCreatorImpl : ActionCreator {

    /**
     * Returns null when either `tool` or `gridTool` is missing; otherwise it always returns a
     * result. The image's width and height become the canvas size for all layers and for the
     * document. The same image is also reused as the result's thumbnail. `screenMode` and
     * `isMultiselect` are not read here.
     */
    override fun createAction(
        image: Bitmap,
        scale: Float,
        screenMode: AddObjectsScreen.Mode?,
        tool: ItemTool?,
        gridTool: GridTool?,
        backgroundInfo: ActionCreator.CreateInfo?,
        isMultiselect: Boolean,
    ): ActionResult? {
        // These early exits come first, so everything below can use `tool` and `gridTool` as
        // non-null values.
        if (tool == null) return null
        gridTool ?: return null
        val width = image.width
        val height = image.height

        // Without `backgroundInfo` the document gets no background layer at all. Otherwise exactly
        // one of color, image or gradient is filled in, depending on the background type. Any type
        // not named below yields a background layer with all three left null.
        val backgroundLayer = backgroundInfo?.let { info ->
            val color: ArgbColor?
            val imageData: ImageLayerData?
            val gradient: GradientData?
            when (info.backgroundType) {
                // The gradient is mapped only if one is present. A gradient type with no gradient
                // data yields a background whose three sources are all null.
                BackgroundType.Gradient -> {
                    color = null
                    imageData = null
                    gradient = info.gradient?.let { GradientMapper.map(it) }
                }

                // Unpacks a packed ARGB int into red, green and blue bytes plus an alpha fraction.
                // For example, 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128/255 ≈
                // 0.502. The `and 0xFF` masks keep each byte in 0..255 even though `shr` preserves
                // the sign of a negative int.
                BackgroundType.Color -> {
                    val argb = info.color
                    color = ArgbColor(
                        argb shr 16 and 0xFF,
                        argb shr 8 and 0xFF,
                        argb and 0xFF,
                        (argb shr 24 and 0xFF) / 255f,
                    )
                    imageData = null
                    gradient = null
                }

                // Image and Cut backgrounds share one mapping. Missing resource fields become
                // empty strings, and a missing bitmap gives a width and height of 0.
                BackgroundType.Image, BackgroundType.Cut -> {
                    val bitmap = info.bitmap
                    val resource = info.resource
                    color = null
                    gradient = null
                    imageData = ImageLayerData(
                        resource?.let {
                            ResourceSource(
                                it.id() ?: "",
                                it.type() ?: "",
                                it.category() ?: "",
                                it.name() ?: "",
                                it.isPremium(),
                                null,
                            )
                        },
                        resource?.url(),
                        info.bitmap,
                        info.bitmap?.width ?: 0,
                        bitmap?.height ?: 0,
                    )
                }

                else -> {
                    color = null
                    imageData = null
                    gradient = null
                }
            }
            // Since only one branch set a value, at most one of the image, color and gradient
            // fields here is non-null.
            BackgroundLayer(
                imageLayer = imageData,
                color = color,
                gradient = gradient,
            )
        }

        // grid layer
        val gridLayer = GridLayer().apply {
            //----------------------  baseLayer
            id = gridTool.id

            //----------------------  gridPage
            val gridPageLayer = gridTool.let {
                // Builds the grid page from the tool. The page's aspect ratio is the tool's width
                // divided by its height, so a 1080×1920 grid gives 0.5625. The resolution flag is
                // always false here.
                val resourceName = it.templateInfo?.resourceName()
                val aspectRatio = gridTool.width.toDouble() / gridTool.height.toDouble()
                val resolution = false
                // Each control point turns into a polygon control holding one target per control
                // item. A missing rule, or a rule that `fromRule` cannot map, falls back to the
                // Free move law. A grid with no control points gets an empty list.
                val cells = it.controlPoints?.map { control ->
                    val vertices = control.getControlItems().map { controlItem ->
                        val vertex = controlItem.getRule()?.let { rule ->
                            PolygonControl.Target.Vertex.MoveLaw.fromRule(rule)
                                ?: PolygonControl.Target.Vertex.MoveLaw.Free
                        } ?: PolygonControl.Target.Vertex.MoveLaw.Free
                        // Free targets carry only the cell and vertex indices. Any other law is
                        // stored with the vertex so the constraint travels with it.
                        if (vertex == PolygonControl.Target.Vertex.MoveLaw.Free) {
                            PolygonControl.Target.FreeVertex(controlItem.cellIndex, controlItem.vertexIndex)
                        } else
                            PolygonControl.Target.Vertex(
                                controlItem.cellIndex,
                                controlItem.vertexIndex,
                                vertex
                            )
                    }
                    PolygonControl(vertices)
                } ?: emptyList()
                // Each grid cell becomes one arrow cell, in the tool's cell order. The same
                // outline path is passed in both path slots.
                val arrows = it.cells.toList().map { cell ->
                    val shape = cell.shapeData
                    val cropPath = shape?.path
                    // Without a shape path, the cell outline is built from its points, relative to the cell size
                    val cropQuadPath = cropPath?.replace("E", "Z")
                        ?.replace("C1", "Q")
                        ?.replace("C2", "C")
                        ?: buildString {
                            // Each point is divided by the cell size, so the path is relative to
                            // the cell. For example, point (150, 75) in a 300×150 cell is written
                            // as "M0.5 0.25 ". Later points are written with "L", and the path
                            // ends with "Z".
                            cell.points.forEachIndexed { i, point ->
                                append(if (i == 0) "M" else "L")
                                append(point.x / cell.cellWidth)
                                append(" ")
                                append(point.y / cell.cellHeight)
                                append(" ")
                            }
                            append("Z")
                        }

                    // Fixed cells are marked immutable. The center of the shape data, when
                    // present, becomes the cell's joint point in doubles.
                    val isMutable = !cell.isFixed()
                    val resourceJoint = cell.shapeData?.center?.let { center ->
                        PointD(center.x.toDouble(), center.y.toDouble())
                    }
                    GridArrowCell(
                        isMutable,
                        cropQuadPath,
                        cropQuadPath,
                        resourceJoint,
                        null,
                        null,
                        "",
                        "",
                    )
                }

                // Cells with images are handled separately below. The page holds only outline and
                // control data.
                GridPage(resourceName, aspectRatio, resolution, cells, arrows)
            }
            //----------------------  gridCells
            val itsGridCellLayer = gridTool.cells.toList().filter { cell ->
                cell.hasImage()
            }.mapIndexed { i, cell ->
                val resourceScale = cell.resourceScale ?: 1f
                // Only cells that have an image become layers, and the index `i` counts just those
                // cells. For cells [A without image, B, C], B gets index 0 and C gets index 1. A
                // null resource scale is treated as 1.
                val dataHolder = cell.cellImage()
                val cellId = cell.id
                val resource = cell.imageData?.resource?.let { r ->
                    ResourceSource(
                        r.id() ?: "",
                        r.type() ?: "",
                        r.category() ?: "",
                        r.name() ?: "",
                        r.isPremium(),
                        null,
                    )
                }
                // The resource URL is kept only when the cell has an explicit resource scale.
                // Without one, the layer relies on the bitmap alone.
                val resourceString = cell.imageData?.resource?.url()?.takeIf {
                    cell.resourceScale != null
                }
                // The stored image size is the cell's image size times the resource scale. For
                // example, 800×600 at scale 0.5 is stored as 400×300.
                val imageLayer = ImageLayerData(
                    resource = resource,
                    cdn = resourceString,
                    bitmap = cell.currentBitmap(),
                    width = (cell.imageWidth() * resourceScale).toInt(),
                    height = (cell.imageHeight() * resourceScale).toInt(),
                )
                // The cell's scale is divided by the resource scale so it applies to the stored,
                // resized image. For example, a data-holder scale of 1.0 with a resource scale of
                // 0.5 is stored as 2.0. Rotation comes from the cell transform, while position and
                // flips come from the data holder.
                GridCellLayer(
                    cellId,
                    imageLayer,
                    i,
                    PointD(dataHolder.position().x.toDouble(), dataHolder.position().y.toDouble()),
                    dataHolder.scale().toDouble() / resourceScale,
                    cell.transform.rotation.toDouble(),
                    FlipState(dataHolder.isFlippedX(), dataHolder.isFlippedY()),
                    cell.zOrder(),
                    cell.blendModeName(),
                    null,
                )
            }

            //----------------------  spacing
            val spaceInfo = GridSpacing(gridTool.outerSpacing, gridTool.innerSpacing, gridTool.cornerRadius)

            // The grid document is always marked mutable, regardless of whether the grid tool is
            // locked. Locking is carried separately on the layer below.
            document = GridDocument(
                page = gridPageLayer,
                layers = itsGridCellLayer,
                isMutable = true,
                spaceInfo
            )
            // The page size is taken from the grid tool, not from the image. As a result, the grid
            // layer's page can differ from the document's canvas size.
            pageWidth = gridTool.width
            pageHeight = gridTool.height
            visible = !gridTool.isHidden
            isLocked = gridTool.isLocked
        }

        //--------------------------------------------  layers
        val layers = tool.items.toList().mapNotNull { item ->
            when (item) {
                is LensFlareItem -> LensFlareLayer().apply {
                    // Each tool item is mapped by type, keeping the tool's order. Items with no
                    // matching branch, and any null returned by the delegated factories, are
                    // dropped by `mapNotNull`.
                    id = item.id
                    component = LensFlareData(
                        item.resource?.let { tr ->
                            ResourceSource(
                                tr.id() ?: "",
                                tr.type() ?: "",
                                tr.category() ?: "",
                                tr.name() ?: "",
                                tr.isPremium(),
                                null,
                            )
                        },
                        item.resource?.url(),
                        null,
                        item.lensName,
                        null,
                    )
                    // `off` is the vector from the flare center to the middle of its flareSize
                    // square. For example, a size of 100 with center (30, 40) gives off = (20,
                    // 10).
                    val half = item.flareSize / 2
                    val off = PointF(half - item.center().x, half - item.center().y)
                    val flareScale = PointF(item.flareScale, item.flareScale)
                    val pivot = item.center()
                    val angle = item.rotationDegrees()

                    // Offset from the flare center, scaled and rotated around it
                    val line = PointF()
                    // The offset is scaled by flareScale. With flareScale 2, the example offset
                    // becomes (40, 20).
                    line.x = off.x * flareScale.x
                    line.y = off.y * flareScale.y
                    // Rotation is done in polar form: the item angle in degrees, converted to
                    // radians, is added to the vector's own angle. The length stays the same,
                    // about 44.72 in the example.
                    val theta = (angle * PI / 180.0 + atan2(line.y.toDouble(), line.x.toDouble())).toFloat()
                    val length = sqrt(line.y * line.y + line.x * line.x).toDouble()
                    // The rotated vector is added back to the pivot. With angle 0, the example
                    // lands at (30 + 40, 40 + 20) = (70, 60).
                    line.x = (cos(theta.toDouble()) * length + pivot.x).toFloat()
                    line.y = (sin(theta.toDouble()) * length + pivot.y).toFloat()

                    // Converts into canvas coordinates. With scale 0.5, the example point becomes
                    // (35, 30).
                    val fPos = PointF(line.x * scale, line.y * scale)
                    // `sideInScale` is the unscaled flare side on the canvas, and `sideOffScale`
                    // also includes flareScale. In the example these are 50 and 100.
                    val sideInScale = item.flareSize * scale
                    val sideOffScale = item.flareScale * sideInScale
                    // `postRotate` takes degrees and pivots on the flare position, so the square
                    // turns around its own center.
                    val m = Matrix()
                    m.postRotate(item.rotationDegrees(), fPos.x, fPos.y)

                    val half2 = sideOffScale / 2

                    // These are the corners of an axis-aligned square of side sideOffScale
                    // centered on fPos. In the example they are (-15, -20), (85, -20), (-15, 80)
                    // and (85, 80).
                    val leftTopPt = fPos.run { PointF(x - half2, y - half2) }
                    val rightTopPt = fPos.run { PointF(x + half2, y - half2) }
                    val leftBottomPt = fPos.run { PointF(x - half2, y + half2) }
                    val rightBottomPt = fPos.run { PointF(x + half2, y + half2) }

                    // The corners are packed as x, y pairs in the order left-top, right-top,
                    // left-bottom, right-bottom. The same order is read back into the quad.
                    val fa = floatArrayOf(
                        leftTopPt.x, leftTopPt.y,
                        rightTopPt.x, rightTopPt.y,
                        leftBottomPt.x, leftBottomPt.y,
                        rightBottomPt.x, rightBottomPt.y,
                    )

                    // Rotates all four corners in place inside the array.
                    m.mapPoints(fa)

                    val leftTopDPoint = PointD(fa[0].toDouble(), fa[1].toDouble())
                    val rightTopDPoint = PointD(fa[2].toDouble(), fa[3].toDouble())
                    val leftBottomDPoint = PointD(fa[4].toDouble(), fa[5].toDouble())
                    val rightBottomDPoint = PointD(fa[6].toDouble(), fa[7].toDouble())

                    // The quad keeps the corner order above, and it is read against a base size of
                    // sideInScale. Geometry is derived from how the square sits relative to that
                    // base.
                    val q = QuadD(leftTopDPoint, rightTopDPoint, leftBottomDPoint, rightBottomDPoint)

                    val g1 = AbsGeometry.fromQuad(
                        q,
                        SizeD(sideInScale.toDouble(), sideInScale.toDouble())
                    )

                    // Position, scale and rotation all come from the derived geometry. Lens flare
                    // layers are never flipped here.
                    setGeometry(
                        g1.position,
                        g1.scale,
                        g1.rotation,
                        SizeD(
                            width = width.toDouble(),
                            height = height.toDouble()
                        ),
                        FlipState(
                            flipX = false,
                            flipY = false,
                        )
                    )
                    // Alpha 0..255 is mapped to opacity 0..1, so 255 gives 1.0 and 128 gives about
                    // 0.502. Lens flare layers carry no mask.
                    opacity = item.alpha / 255.0
                    blendMode = ItemsHelper.blendModeOf(item.blendModeName())
                    visible = !item.isHidden
                    isLocked = item.isLocked
                    mask = null
                    maskData = null
                }

                is VideoItem -> VideoLayer().apply {
                    // The video image uses the item's own size without any resource-scale
                    // adjustment. The layer also has no mask.
                    id = item.id
                    imageLayer = ImageLayerData(
                        bitmap = item.currentBitmap(),
                        width = item.imageWidth().toInt(),
                        height = item.imageHeight().toInt(),
                    )
                    // Geometry comes from the shared helper at the current scale. A negative
                    // transform scale on either axis becomes a flip on that axis.
                    val rect = GeometryHelper.absGeometry(item, scale)
                    setGeometry(
                        rect.position,
                        rect.scale,
                        rect.rotation,
                        SizeD(
                            width = width.toDouble(),
                            height = height.toDouble()
                        ),
                        FlipState(
                            item.transform.scaleX < 0,
                            item.transform.scaleY < 0,
                        )
                    )
                    opacity = item.alpha / 255.0
                    blendMode = ItemsHelper.blendModeOf(item.blendModeName())
                    visible = !item.isHidden
                    isLocked = item.isLocked
                }

                is SvgItem -> {
                    SvgLayer().apply {
                        val maskEditor = item.maskEditor
                        id = item.id
                        component = SvgLayerData(
                            item.resource?.let { tr ->
                                ResourceSource(
                                    tr.id() ?: "",
                                    tr.type() ?: "",
                                    tr.category() ?: "",
                                    tr.name() ?: "",
                                    tr.isPremium(),
                                    null,
                                )
                            },
                            item.resource?.url(),
                            item.svg,
                            null,
                        )

                        // When original colors are in use, the segments are discarded, so
                        // `strokeStyle` ends up null. The same happens when the item has no color
                        // info.
                        var segments = item.colorInfo?.segments
                        if (item.useOriginalColors) {
                            segments = null
                        }
                        // Each segment turns into a color stop keyed by its target path. The
                        // stop's alpha comes from the segment's own alpha, not from the top byte
                        // of its color.
                        strokeStyle = segments?.let { list ->
                            val stops = list.map { segment ->
                                ColorStop(
                                    segment.target.path,
                                    ArgbColor(
                                        segment.color shr 16 and 0xFF,
                                        segment.color shr 8 and 0xFF,
                                        segment.color and 0xFF,
                                        segment.alpha / 255f
                                    )
                                )
                            }
                            // The item color contributes its own alpha byte. The last argument is
                            // null when opacity is kept, and 0.7 otherwise.
                            val itemColor = item.color
                            ShadowStyle(
                                stops,
                                ArgbColor(
                                    itemColor shr 16 and 0xFF,
                                    itemColor shr 8 and 0xFF,
                                    itemColor and 0xFF,
                                    (itemColor shr 24 and 0xFF) / 255f
                                ),
                                if (item.keepOpacity) null else 0.7f
                            )
                        }

                        // The canvas size here is the image size, not the grid page size.
                        val rect = GeometryHelper.absGeometry(item, scale)
                        val canvasSize = SizeD(
                            width = width.toDouble(),
                            height = height.toDouble()
                        )
                        val flip = FlipState(
                            flipX = item.transform.scaleX < 0,
                            flipY = item.transform.scaleY < 0,
                        )
                        // size relative to the canvas
                        relativeSize = SizeD(
                            rect.size.width / canvasSize.width,
                            rect.size.height / canvasSize.height
                        )
                        // The relative size set just above has already been computed from the same
                        // rect and canvas. The SVG layer therefore carries both relative and
                        // absolute sizing.
                        setGeometry(rect.position, rect.scale, rect.rotation, canvasSize, flip)
                        opacity = item.alpha / 255.0
                        blendMode = ItemsHelper.blendModeOf(item.blendModeName())
                        visible = !item.isHidden
                        isLocked = item.isLocked
                        // This runs after `setGeometry`, so the layer passed to the mask helper
                        // already carries the new geometry. Post-processing uses the rect scaled
                        // by the item's resolution scale.
                        val g = ItemsHelper.maskGeometry(this, rect)
                        mask = LayerMaskHelper.createMask(item, g)
                        postProcessing = EventHelper.createPostProcessing(
                            item,
                            GeometryUtils.scale(rect, item.resolutionScale())
                        )

                        // Mask data is produced only when the editor exists and its history
                        // reports changes. A null history compares as not equal to true and is
                        // skipped.
                        maskData = maskEditor?.takeIf { editor ->
                            editor.history?.hasChanges() == true
                        }?.let { editor ->
                            HashCombiner.maskData(editor, null)
                        }
                    }
                }

                is PhotoStickerItem -> {
                    PhotoStickerLayer().apply {
                        val maskEditor = item.maskEditor
                        // A null resource scale is treated as 1. With that value, the stored image
                        // size and scale are unchanged, and no CDN URL is kept.
                        val resourceScale = item.resourceScale ?: 1f
                        id = item.id

                        // The stored image size is the item size times the resource scale. For
                        // example, 1000×800 at 0.4 is stored as 400×320.
                        imageLayer = ImageLayerData(
                            resource = item.resource?.let { r ->
                                ResourceSource(
                                    r.id() ?: "",
                                    r.type() ?: "",
                                    r.category() ?: "",
                                    r.name() ?: "",
                                    r.isPremium(),
                                    null,
                                )
                            },
                            cdn = item.resource?.url()?.takeIf { item.resourceScale != null },
                            bitmap = item.currentBitmap(),
                            width = (item.imageWidth() * resourceScale).toInt(),
                            height = (item.imageHeight() * resourceScale).toInt(),
                        )
                        val rect = GeometryHelper.absGeometry(item, scale)
                        val canvasSize = SizeD(
                            width = width.toDouble(),
                            height = height.toDouble()
                        )
                        // the scale is given without the resource scale
                        val itemScale = PointD(
                            rect.scale.x / resourceScale.toDouble(),
                            rect.scale.y / resourceScale.toDouble()
                        )
                        val flip = FlipState(
                            flipX = item.transform.scaleX < 0,
                            flipY = item.transform.scaleY < 0,
                        )
                        // Uses the adjusted scale rather than rect.scale. For example, a rect
                        // scale of 0.8 with a resource scale of 0.4 gives 2.0 for the smaller
                        // stored image.
                        setGeometry(rect.position, itemScale, rect.rotation, canvasSize, flip)
                        opacity = item.alpha / 255.0
                        blendMode = ItemsHelper.blendModeOf(item.blendModeName())
                        visible = !item.isHidden
                        isLocked = item.isLocked
                        // The mask is built after geometry is set, in the same order as for the
                        // SVG layer. Mask data still depends on the editor history having changes.
                        mask = LayerMaskHelper.createMask(item, ItemsHelper.maskGeometry(this, rect))

                        postProcessing = EventHelper.createPostProcessing(
                            item,
                            GeometryUtils.scale(rect, item.resolutionScale())
                        )

                        maskData = maskEditor?.takeIf { editor ->
                            editor.history?.hasChanges() == true
                        }?.let { editor ->
                            HashCombiner.maskData(editor, null)
                        }
                    }
                }

                is RasterItem -> {
                    RasterLayer().apply {
                        val maskEditor = item.maskEditor
                        // Raster items follow the same resource-scale, geometry, mask and
                        // post-processing steps as photo stickers. The only difference is that the
                        // image also copies the item's active flag.
                        val resourceScale = item.resourceScale ?: 1f
                        id = item.id
                        imageLayer = ImageLayerData(
                            resource = item.resource?.let { r ->
                                ResourceSource(
                                    r.id() ?: "",
                                    r.type() ?: "",
                                    r.category() ?: "",
                                    r.name() ?: "",
                                    r.isPremium(),
                                    null,
                                )
                            },
                            cdn = item.resource?.url()?.takeIf { item.resourceScale != null },
                            bitmap = item.currentBitmap(),
                            width = (item.imageWidth() * resourceScale).toInt(),
                            height = (item.imageHeight() * resourceScale).toInt(),
                        ).apply {
                            // The `active` flag is copied onto the image data after construction,
                            // because it is not a constructor argument.
                            active = item.active
                        }
                        val rect = GeometryHelper.absGeometry(item, scale)
                        val canvasSize = SizeD(
                            width = width.toDouble(),
                            height = height.toDouble()
                        )
                        // the scale is given without the resource scale
                        val itemScale = PointD(
                            rect.scale.x / resourceScale.toDouble(),
                            rect.scale.y / resourceScale.toDouble()
                        )
                        val flip = FlipState(
                            flipX = item.transform.scaleX < 0,
                            flipY = item.transform.scaleY < 0,
                        )
                        // As with photo stickers, the scale is divided by the resource scale
                        // before it is stored.
                        setGeometry(rect.position, itemScale, rect.rotation, canvasSize, flip)
                        opacity = item.alpha / 255.0
                        blendMode = ItemsHelper.blendModeOf(item.blendModeName())
                        visible = !item.isHidden
                        isLocked = item.isLocked
                        mask = LayerMaskHelper.createMask(item, ItemsHelper.maskGeometry(this, rect))

                        postProcessing = EventHelper.createPostProcessing(
                            item,
                            GeometryUtils.scale(rect, item.resolutionScale())
                        )

                        maskData = maskEditor?.takeIf { editor ->
                            editor.history?.hasChanges() == true
                        }?.let { editor ->
                            HashCombiner.maskData(editor, null)
                        }
                    }
                }

                is TextItem -> {
                    // Text layers are built by a delegated factory from the item, its mask editor,
                    // the canvas size and the scale.
                    BuilderAppender.create(item, item.maskEditor, width, height, scale)
                }

                is ShapeItem -> {
                    // Shape layers are built by a delegated factory from the same inputs as text
                    // layers.
                    ShapeLayerFactory.create(item, item.maskEditor, width, height, scale)
                }

                is CalloutItem -> RasterLayer().apply {
                    id = item.id

                    // the item data is kept as JSON under "v1CalloutJson"
                    val emptyJson = JsonObject(emptyMap())
                    // The item's data is serialised with Gson and then parsed back with
                    // kotlinx.serialization. If Gson returns null the `!!` throws, and if the
                    // result is not a JSON object `jsonObject` throws.
                    val itemData = item.toItemData(null, scale, width, height)
                    val json = JsonHolder.gson().toJson(itemData)!!
                    val calloutJson = (
                        Json.Default.decodeFromString(JsonElement.serializer(), json)
                    ).jsonObject
                    // Starting from an empty map, the extra data ends up holding just the single
                    // callout entry.
                    val content = emptyJson.toMutableMap()
                    content["v1CalloutJson"] = calloutJson
                    extraData = JsonObject(content)

                    // The callout is stored as a rendered bitmap. Its image size is the bitmap's
                    // pixel size.
                    val bitmap = item.renderBitmap(Size(0, 0))
                    imageLayer = ImageLayerData(
                        bitmap = bitmap,
                        width = bitmap.width,
                        height = bitmap.height,
                    )
                    opacity = item.alpha / 255.0
                    blendMode = ItemsHelper.blendModeOf(item.blendModeName())
                    visible = !item.isHidden
                    isLocked = item.isLocked

                    // The bounds center is rotated by the item angle around the center of the
                    // pivot bounds, and then converted to canvas units by the scale.
                    val bounds = item.bounds()
                    val center = PointF(bounds.centerX(), bounds.centerY())
                    val radians = Math.toRadians(item.angle.toDouble())
                    val pivotBounds = item.pivotBounds
                    val rotated = PointMath.rotate(center, radians, pivotBounds.centerX(), pivotBounds.centerY())
                    // The scale maps the bitmap onto the bounds width on the canvas. For example,
                    // bounds 200 wide, a bitmap 400 wide and scale 2 give 1.0. The same value is
                    // used for both axes.
                    val relativeScale = (bounds.width() / bitmap.width).toDouble() * scale.toDouble()
                    val position = PointD(rotated.x * scale.toDouble(), rotated.y * scale.toDouble())
                    // Rotation is passed as the item angle converted to radians. Callouts are
                    // never flipped.
                    setGeometry(
                        position,
                        PointD(relativeScale, relativeScale),
                        Math.toRadians(item.angle.toDouble()),
                        SizeD(
                            width = width.toDouble(),
                            height = height.toDouble()
                        ),
                        FlipState(
                            flipX = false,
                            flipY = false,
                        )
                    )
                }

                is CollageItem -> {
                    // Collage layers are built by a delegated helper from the same inputs as text
                    // and shape layers.
                    GeometryHelper.collageLayer(item, item.maskEditor, width, height, scale)
                }

                else -> {
                    // Any other item kind yields null and is left out of the layer list.
                    null
                }
            }
        }

        // The document's canvas is the image size. Layers keep the tool's item order, and the grid
        // and background sit in their own fields.
        val document = ActionLayers(
            size = SizeD(
                width = width.toDouble(),
                height = height.toDouble(),
            ),
            layers = layers,
            grid = gridLayer,
            background = backgroundLayer,
        )

        // The legacy raw payload is always empty here.
        val layerDoc = LayerDocument(
            document = document,
            legacyRaw = "",
        )

        // The raw data map is always empty. The thumbnail is the same bitmap that was passed in,
        // not a copy made here.
        return ActionResultImpl(
            data = layerDoc,
            rawData = mapOf(),
            thumb = image,
        )
    }
}
