package garteto.griddata

import android.graphics.Bitmap
import com.renlenex.editor.integration.model.common.ImageLayerData
import com.renlenex.editor.integration.model.common.collage.PolygonControl
import garteto.layerdata.ResourceSource
import garteto.layers.FlipState
import garteto.primitives.PointD

/** A grid cell's outline: whether it may change, its path in 0..1 cell units, and where its picture is joined. */
class GridArrowCell(
    val isMutable: Boolean,
    val cropPath: String,
    val cropQuadPath: String,
    val resourceJoint: PointD?,
    val resource: ResourceSource?,
    val cdn: String?,
    val name: String,
    val type: String,
)

/** The grid's page: its template, aspect ratio, controls and cell outlines. */
class GridPage(
    val resourceName: String?,
    val aspectRatio: Double,
    val resolution: Boolean,
    val controls: List<PolygonControl>,
    val cells: List<GridArrowCell>,
)

/** A cell's picture and how it sits in the cell. */
class GridCellLayer(
    val id: String,
    val image: ImageLayerData,
    val index: Int,
    val position: PointD,
    val scale: Double,
    val rotation: Double,
    val flip: FlipState,
    val zOrder: Int,
    val blendModeName: String?,
    val mask: Bitmap?,
)

/** The space around and between cells, and their corners' radius. */
class GridSpacing(val outer: Float, val inner: Float, val cornerRadius: Float)

/** A grid: its page and the cells that have pictures. */
class GridDocument(val page: GridPage, val layers: List<GridCellLayer>, val isMutable: Boolean, val spacing: GridSpacing)
