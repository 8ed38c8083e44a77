package garteto.layeractions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import garteto.layerobjects.LayerMask
import java.io.File

/** Applies the saved parts of a layer document to the items loaded from it. */
class LayersActionManager {
    class MaskParams(
        val mask: LayerMask?,
        val item: MaskedItem,
        val preview: Bitmap?,
        val actionDirectory: String,
        val layerId: String?,
    )

    /**
     * Gives the item its mask: the saved mask picture (under the layer's folder of the action), else
     * the [MaskParams.preview] taken for it. No mask leaves the item unmasked.
     */
    fun applyMask(params: MaskParams) {
        val mask = params.mask ?: return
        /**
         * The file is looked for under the action folder, in the layer's folder.
         */
        val file = mask.file?.let { File(File(params.actionDirectory, params.layerId.orEmpty()), it) }
        /**
         * A missing file, or one that cannot be decoded (null), falls back to the preview.
         */
        val bitmap = file?.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.absolutePath) } ?: params.preview
        /**
         * With neither picture, the item keeps its current mask and is not refreshed.
         */
        params.item.mask = bitmap ?: return
        /**
         * Refreshed after the mask is set, so it draws with the new picture.
         */
        params.item.refreshMask()
    }
}
