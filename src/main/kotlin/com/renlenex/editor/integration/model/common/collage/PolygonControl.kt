package com.renlenex.editor.integration.model.common.collage

/** A control of a collage grid: the cell corners that move together when it is dragged. */
class PolygonControl(val targets: List<Target>) {
    /**
     * The cell's index in the grid, then the corner's index within that cell.
     */
    sealed class Target(val cellIndex: Int, val vertexIndex: Int) {
        /** A corner that follows the drag freely. */
        class FreeVertex(cellIndex: Int, vertexIndex: Int) : Target(cellIndex, vertexIndex)

        /** A corner that moves only as its [law] allows. */
        class Vertex(cellIndex: Int, vertexIndex: Int, val law: MoveLaw) : Target(cellIndex, vertexIndex) {
            enum class MoveLaw {
                Free, Horizontal, Vertical;

                /**
                 * Matching ignores case: "HORIZONTAL" and "horizontal" both give Horizontal, and
                 * "free" gives Free.
                 */
                companion object {
                    /** The law that a grid rule names ("horizontal", "vertical"...), or null for an unknown one. */
                    fun fromRule(rule: String): MoveLaw? = values().find { it.name.equals(rule, ignoreCase = true) }
                }
            }
        }
    }
}
