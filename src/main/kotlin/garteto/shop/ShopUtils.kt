package garteto.shop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.renlenex.common.ItemType
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery
import java.io.File
import java.util.UUID

/**
 * Shop helpers: session ids, deep links to previews, category-to-type maps and the packages
 * folder.
 */
object ShopUtils {
    /**
     * The intent extra that holds the session id, so calls on one activity share it until a new
     * one is asked for.
     */
    private const val SHOP_SID = "shop_sid"

    /** The shop's log tag. */
    const val defaultTag = "Shop"

    /** The shop session's id kept on [activity]'s intent; a new one when it has none or [createNew]. */
    @JvmStatic
    fun getShopSid(activity: Activity, createNew: Boolean): String {
        // The id is stored on the activity's own intent, so it lasts as long as that intent does.
        val intent = activity.intent
        // A stored empty id counts as none. With createNew, a fresh id replaces the stored one and
        // later calls get it.
        return intent.getStringExtra(SHOP_SID)?.takeUnless { createNew || it.isEmpty() }
            ?: UUID.randomUUID().toString().also { intent.putExtra(SHOP_SID, it) }
    }

    /** The shop session's id of [context] when it is an activity, else a new one. */
    @JvmStatic
    fun getShopSid(context: Context?, createNew: Boolean): String =
        (context as? Activity)?.let { getShopSid(it, createNew) } ?: UUID.randomUUID().toString()

    /**
     * Opens the preview of [shopItem] in the shop (by its deep link, for [requestCode]), with where it was opened
     * from; nothing opens without an activity, an item or a screen that takes the link.
     */
    @JvmStatic
    fun openShopItem(
        position: Int, requestCode: Int, activity: Activity?, itemType: ItemType, shopItem: ShopItem?, query: ShopPackageQuery?,
        source: String?, subSource: String?, shopSid: String, sourceSid: String?, extras: Bundle?,
    ) {
        // Without an activity or an item, nothing opens.
        if (activity == null || shopItem == null) return
        // The uid is encoded so that a reserved character in it stays part of the query value.
        // Setting this app's package means only its own screens take the link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("photoapp://shop_item?uid=" + Uri.encode(shopItem.data.shopItemUid)))
            .setPackage(activity.packageName).putExtra("item_type", itemType.name).putExtra("position", position)
            .putExtra("source", source).putExtra("sub_source", subSource).putExtra(SHOP_SID, shopSid).putExtra("source_sid", sourceSid)
        // The key is set only with a query, so a missing key means no category.
        query?.let { intent.putExtra("query_category", it.categoryName) }
        // The caller's extras go in last, so they override any extra above that has the same key.
        extras?.let(intent::putExtras)
        // When no screen takes the link, nothing starts, since startActivityForResult would
        // otherwise throw.
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivityForResult(intent, requestCode)
    }

    /** The shop session's id of [context] ([getShopSid]). */
    @JvmStatic
    fun getSessionId(context: Context?, createNew: Boolean): String = getShopSid(context, createNew)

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
