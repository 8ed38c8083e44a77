package garteto.grid

/** The collage grid tool: tells its listener to replace the picked cell's picture. */
class GridTool {
    var replaceListener: ReplaceListener? = null

    fun interface ReplaceListener {
        fun onReplace()
    }
}
