/*
 * Supplies a per-layer value chosen by kind. Kind 0 returns the layer's contents cast to
 * VideoContents, and any other kind returns ChainCacheHelper.floatValue keyed "<id>_Opacity" with
 * the layer's opacity.
 */
package garteto.NV

import com.renlenex.media.transcoder.model.LayerKey
import garteto.dK.ChainCacheHelper
import garteto.fH.VideoContents

class LayerContentsSupplier(val layer: LayerKey, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> layer.contents() as VideoContents
            else -> ChainCacheHelper.floatValue("${layer.id}_Opacity", layer.opacity(), 4)
        }
    }
}
