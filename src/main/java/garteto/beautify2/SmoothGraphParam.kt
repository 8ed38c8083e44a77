/*
 * Holds the inputs for a smoothing run, which are a target ResizingSize, whether the eraser is
 * active, the source bitmap, the tool type and the matrix, through ExecutionParam. It has value
 * equality over those fields and the later-assigned supportedImageSize.
 */
package garteto.beautify2

import android.graphics.Bitmap
import android.graphics.Matrix
import com.ixmebex.studio.settings.entity.BeautifyTools

class SmoothGraphParam(
    val size: ResizingSize,
    val isEraserActive: Boolean,
    override val originalImage: Bitmap,
    override val toolType: BeautifyTools,
    override val matrix: Matrix
) : ExecutionParam {

    /**
     * Assigned after construction; it takes part in equals and hashCode, so the hash depends on
     * when it is read.
     */
    override var supportedImageSize: ResizingSize? = null
    override val maskMaxSize: Int = 1024

    override fun toString(): String {
        return "SmoothGraphParam(maskMaxSize=$maskMaxSize, size=$size, isEraserActive=$isEraserActive, originalImage=$originalImage, toolType=$toolType, matrix=$matrix, supportedImageSize=$supportedImageSize)"
    }

    /**
     * The hash is seeded from the fixed 1024 rather than from a field, so every instance starts at
     * the same value before size is mixed in.
     */
    override fun hashCode(): Int {
        var result = maskMaxSize
        result = 31 * result + size.hashCode()
        result = 31 * result + isEraserActive.hashCode()
        result = 31 * result + originalImage.hashCode()
        result = 31 * result + toolType.hashCode()
        result = 31 * result + matrix.hashCode()
        result = 31 * result + (supportedImageSize?.hashCode() ?: 0)
        return result
    }

    /**
     * maskMaxSize is left out of the comparison; it is constant, so equal objects still hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmoothGraphParam) return false

        if (size != other.size) return false
        if (isEraserActive != other.isEraserActive) return false
        if (originalImage != other.originalImage) return false
        if (toolType != other.toolType) return false
        if (matrix != other.matrix) return false
        if (supportedImageSize != other.supportedImageSize) return false

        return true
    }
    
}
