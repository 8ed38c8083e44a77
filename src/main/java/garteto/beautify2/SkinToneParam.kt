/*
 * Holds the inputs for a skin-tone run, which are a colour, a fade amount, the source bitmap, the
 * matrix and the tool type, behind the ExecutionParam contract. It uses value-based equals and
 * hashCode.
 */
package garteto.beautify2

import android.graphics.Bitmap
import android.graphics.Matrix
import com.ixmebex.studio.settings.entity.BeautifyTools

class SkinToneParam(val color: Int, val fade: Int, override val originalImage : Bitmap, override val matrix: Matrix, override val toolType: BeautifyTools) :
    ExecutionParam {

    /**
     * Null until assigned after construction, and part of equality, so two otherwise equal params
     * differ once only one of them has a size.
     */
    override var supportedImageSize: ResizingSize? = null
    override val maskMaxSize: Int = 1024
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkinToneParam) return false

        if (color != other.color) return false
        if (fade != other.fade) return false
        if (originalImage != other.originalImage) return false
        if (matrix != other.matrix) return false
        if (toolType != other.toolType) return false
        if (supportedImageSize != other.supportedImageSize) return false

        return true
    }

    /**
     * The hash is built the same way as in HairColorParam but has no saturation term; including
     * the constant maskMaxSize keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = color
        result = 31 * result + fade
        result = 31 * result + maskMaxSize
        result = 31 * result + originalImage.hashCode()
        result = 31 * result + matrix.hashCode()
        result = 31 * result + toolType.hashCode()
        result = 31 * result + (supportedImageSize?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SkinToneExecutionParam(color=$color, fade=$fade, maskMaxSize=$maskMaxSize, originalImage=$originalImage, matrix=$matrix, toolType=$toolType, supportedImageSize=$supportedImageSize)"
    }
    
}
