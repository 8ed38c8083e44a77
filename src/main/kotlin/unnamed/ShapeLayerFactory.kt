package unnamed

import java.io.File

object ShapeLayerFactory {
    /** Whether a file or folder is at [path]. */
    @JvmStatic
    fun exists(path: String): Boolean = File(path).exists()
}
