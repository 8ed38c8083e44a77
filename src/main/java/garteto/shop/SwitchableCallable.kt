/*
 * Runs one of four jobs, chosen by kind, each of which casts target and usually payload to the
 * types it expects. Kind 0 gives a list of shop items to an adapter, 1 inserts one item into the
 * shop database, and 2 hands a download request to a time limiter's handler. Any other kind
 * decodes a mask file into a Mask, passes it to the loader's task and caches it weakly by provider
 * id.
 */
package garteto.shop

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.renlenex.create.selection.domain.MaskModel
import com.renlenex.logger.PALog
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopDatabase
import com.renlenex.studio.editor.tool.mask.BlendMode
import com.renlenex.studio.editor.tool.mask.Mask
import com.renlenex.studio.editor.tool.mask.MaskLoader
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.Callable
import garteto.bitmapdownload.BitmapDownloadRequest
import garteto.bitmapdownload.BitmapDownloadTimeLimiter
import garteto.shopitems.ShopItemsAdapter

class SwitchableCallable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            0 -> {
                // Hands the loaded items to the owning screen's adapter
                val data = target as ToolState.ItemsCallback
                (data.`this$0`.itemsAdapter as ShopItemsAdapter).setItems(payload as List<ShopItem>)
                return null
            }
            1 -> {
                val limitData = target as ShopDatabase
                var result: Any? = null
                // The database is opened first and checked afterwards. If it did not open, nothing
                // is inserted and the result stays null; otherwise the inserted payload is
                // returned.
                limitData.open()
                if (limitData.isOpen()) {
                    result = payload
                    val query = limitData.insertStatement(payload as ShopItem)
                    query.executeInsert()
                }
                return result
            }
            2 -> {
                val restoreCall = target as BitmapDownloadTimeLimiter
                return restoreCall.handler.download(payload as BitmapDownloadRequest)
            }
            else -> {
                val loadCall = target as MaskLoader.Request
                // The loader's tracker is marked as started before the decode begins.
                loadCall.loader.loadTracker.begin()
                val maskModel = payload as MaskModel

                try {
                    // First pass reads only the bounds to pick a sample size that keeps the mask near 1024px
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(maskModel.filePath, options)
                    val width = options.outWidth
                    val height = options.outHeight
                    // For example, a 3000x2000 file gives max(2.93, 1.95) which rounds up to 3,
                    // while 800x600 gives 1 (full size). BitmapFactory treats any sample size of 1
                    // or less as 1.
                    val scale = Math.ceil((Math.max(width.toFloat() / 1024.0f, height.toFloat() / 1024.0f)).toDouble()).toInt()
                    options.inSampleSize = scale
                    options.inJustDecodeBounds = false
                    val bitmap = BitmapFactory.decodeFile(maskModel.filePath, options)
                    // A null bitmap is reported and dropped only when the provider has an id.
                    // Otherwise the Mask is built with a null bitmap.
                    if (bitmap == null && loadCall.loader.itemProvider.id != null) {
                        val ex = RuntimeException("Can't decode mask " + maskModel.name)
                        PALog.reportException(ex)
                        return null
                    }
                    val rawBlend = maskModel.blendModeName
                    // A null or empty name, or any unmatched name, gives NORMAL. The matching is
                    // case-sensitive.
                    val blendMode = if (TextUtils.isEmpty(rawBlend)) {
                        BlendMode.NORMAL
                    } else {
                        when (rawBlend) {
                            "multiply" -> BlendMode.MULTIPLY
                            "lighten" -> BlendMode.LIGHTEN
                            "screen" -> BlendMode.SCREEN
                            "overlay" -> BlendMode.OVERLAY
                            else -> BlendMode.NORMAL
                        }
                    }
                    val mask = Mask(
                        bitmap,
                        blendMode,
                        loadCall.loader.origin,
                        loadCall.loader.itemProvider.id,
                        loadCall.loader.itemProvider.getCategory(),
                        maskModel.isPremium
                    )
                    mask.id = maskModel.id
                    // The mask is published to the pending task first. It is then cached under a
                    // WeakReference keyed by provider id, so the cache alone does not keep it
                    // alive.
                    loadCall.loader.maskTask?.setResult(mask)
                    (loadCall.loader.maskCache as HashMap<String?, WeakReference<Mask>>).put(loadCall.loader.itemProvider.id, WeakReference(mask))
                    return mask
                } catch (e: OutOfMemoryError) {
                    PALog.reportException(e)
                    return null
                }
            }
        }
    }
}
