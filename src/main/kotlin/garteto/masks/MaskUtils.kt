package garteto.masks

import garteto.layerobjects.LayerMask

/**
 * Only a null file counts; any file, even empty, does not.
 */
object MaskUtils {
    /** Whether the mask is made from the picture under the layer: it has no saved mask picture. */
    @JvmStatic
    fun requiresPreview(mask: LayerMask): Boolean = mask.file == null
}
