package garteto.grid

import android.graphics.Bitmap
import android.graphics.PointF
import com.renlenex.studio.common.selection.Resource
import com.renlenex.studio.editor.tools.addobjects.items.Transform
import java.util.UUID

/** The collage grid tool: its page of [width] x [height] cut into cells; tells its listener to replace the picked cell's picture. */
class GridTool(val width: Int, val height: Int) {
    var replaceListener: ReplaceListener? = null

    /**
     * A fun interface, so the replace handler can be a lambda.
     */
    fun interface ReplaceListener {
        fun onReplace()
    }

    /**
     * Random for each instance unless it is reassigned.
     */
    var id: String = UUID.randomUUID().toString()
    var templateInfo: TemplateInfo? = null
    val cells = mutableListOf<GridCell>()

    /** The grid's draggable controls, or null for a grid whose cells don't move. */
    var controlPoints: List<ControlPoint>? = null
    /**
     * Spacing and corner radius start at 0: no space around or between cells, and no rounding.
     */
    var outerSpacing = 0f
    var innerSpacing = 0f
    var cornerRadius = 0f
    var isHidden = false
    var isLocked = false

    /** The template that the grid was made from. */
    class TemplateInfo(private val resourceName: String?) {
        fun resourceName() = resourceName
    }

    /** A draggable control and the cell corners it moves. */
    class ControlPoint(private val items: List<ControlItem>) {
        fun getControlItems() = items
    }

    /** A corner ([vertexIndex]) of cell [cellIndex] under a control, moved as [rule] allows (free when null). */
    class ControlItem(val cellIndex: Int, val vertexIndex: Int, private val rule: String?) {
        fun getRule() = rule
    }
}

/** A cell of the grid: its corners [points] in a box of [cellWidth] x [cellHeight], or a [shapeData] outline, and its picture. */
class GridCell(val id: String, val points: List<PointF>, val cellWidth: Float, val cellHeight: Float) {
    /** An outline path (C1/C2 curves, E closing) and its centre. */
    class ShapeData(val path: String?, val center: PointF?)

    /** The cell's picture and the resource it came from. */
    class ImageData(val resource: Resource?, val bitmap: Bitmap?)

    /** How the picture sits in the cell: its centre, scale and flips. */
    class CellImage(private val position: PointF, private val scale: Float, private val flipX: Boolean, private val flipY: Boolean) {
        fun position() = position
        fun scale() = scale
        fun isFlippedX() = flipX
        fun isFlippedY() = flipY
    }

    var shapeData: ShapeData? = null
    var imageData: ImageData? = null

    /** The scale of the picture against the resource's, when the resource is kept to be loaded again. */
    var resourceScale: Float? = null
    /**
     * A new cell's picture sits at (0,0), unscaled and unflipped.
     */
    var image = CellImage(PointF(), 1f, false, false)
    val transform = Transform()
    /**
     * Read through isFixed and zOrder; order starts at 0 for every cell.
     */
    var fixed = false
    var order = 0
    var blendMode: String? = null

    fun isFixed() = fixed
    /**
     * A cell counts as filled only once a bitmap is loaded; a resource alone is not enough.
     */
    fun hasImage() = imageData?.bitmap != null
    fun cellImage() = image
    fun currentBitmap() = imageData?.bitmap
    /**
     * Without a bitmap, both sizes are 0f rather than null.
     */
    fun imageWidth() = imageData?.bitmap?.width?.toFloat() ?: 0f
    fun imageHeight() = imageData?.bitmap?.height?.toFloat() ?: 0f
    fun zOrder() = order
    fun blendModeName() = blendMode
}
