package garteto.beautify2

import android.graphics.Bitmap
import android.graphics.Matrix
import com.ixmebex.studio.settings.entity.BeautifyTools

/** What a beautify tool runs on: the original image and its matrix, and the sizes that the tool works at. */
interface ExecutionParam {
    val originalImage: Bitmap
    val matrix: Matrix
    val toolType: BeautifyTools
    /**
     * The only settable member; null means that no size is set.
     */
    var supportedImageSize: ResizingSize?
    val maskMaxSize: Int
}
