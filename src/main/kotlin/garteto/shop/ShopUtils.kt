package garteto.shop

import android.app.Activity
import android.content.Context
import com.renlenex.common.ItemType
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import java.io.File
import java.util.UUID

object ShopUtils {
    private const val SHOP_SID = "shop_sid"

    /** The shop session's id kept on [activity]'s intent; a new one when it has none or [createNew]. */
    @JvmStatic
    fun getShopSid(activity: Activity, createNew: Boolean): String {
        val intent = activity.intent
        return intent.getStringExtra(SHOP_SID)?.takeUnless { createNew || it.isEmpty() }
            ?: UUID.randomUUID().toString().also { intent.putExtra(SHOP_SID, it) }
    }

    /** The shop session's id of [context]'s activity ([getShopSid]); a new one with no activity. */
    @JvmStatic
    fun getSessionId(context: Context?, createNew: Boolean): String =
        (context as? Activity)?.let { getShopSid(it, createNew) } ?: UUID.randomUUID().toString()

    /** The shop category that [item] is in (e.g. "new_frame_category"). */
    @JvmStatic
    fun getItemCategory(item: ShopItem): String? = item.data.category

    /** The kind of item that [item]'s category holds; NONE for a category it doesn't know or no item. */
    @JvmStatic
    fun getItemType(item: ShopItem?): ItemType = when (item?.data?.category) {
        "new_collage_bg_category" -> ItemType.BACKGROUND
        "new_masks_category" -> ItemType.MASK
        "new_frame_category" -> ItemType.FRAME
        "new_textart_category" -> ItemType.TEXTART
        "new_sticker_category" -> ItemType.STICKER
        else -> ItemType.NONE
    }

    /** When the shop's packages were last asked of the server (the local ones serve for an hour after). */
    @JvmStatic
    var lastRefreshTime = 0L

    /** The folder that installed packages go in, ending with a separator so that a package id can follow. */
    @JvmStatic
    fun getPackagesDirectory(context: Context): String =
        File(context.filesDir, "packages").apply { mkdirs() }.path + File.separator

    /** A comma-separated list of uids as the shop's server takes it: each trimmed, the empty ones left out. */
    @JvmStatic
    fun formatUids(uids: String): String = uids.split(',').map { it.trim() }.filter { it.isNotEmpty() }.joinToString(",")

    /** The kind of item that the query's category name stands for; NONE for a name it doesn't know. */
    @JvmStatic
    fun getQueryItemType(query: ShopPackageQuery): ItemType = when (query.categoryName?.lowercase()) {
        "background", "backgrounds" -> ItemType.BACKGROUND
        "frames" -> ItemType.FRAME
        "stickers" -> ItemType.STICKER
        "masks" -> ItemType.MASK
        "font" -> ItemType.TEXTART
        else -> ItemType.NONE
    }
}
