/*
 * Creates an empty UploadItem, applies the caller's init block to it as receiver, then returns it.
 */
package garteto.y20

import com.renlenex.upload.model.UploadItem

internal inline fun buildUploadItem(init: UploadItem.() -> Unit): UploadItem {
    val uploadItem = UploadItem()
    uploadItem.init()
    return uploadItem
}
