package garteto.fileanalytics

import com.renlenex.userProjects.api.files.FileItem

/** What analytics tell about a file item. */
object FileItemAnalytics {
    /** Whether the item is offered as premium or free content. */
    fun variantAd(item: FileItem): String = if (item.isPremium) "premium" else "free"
}

/** The item's kind as the sharing analytics name it. */
fun FileItem.shareSource(): String = garteto.itemTypeMapping.map(this)
