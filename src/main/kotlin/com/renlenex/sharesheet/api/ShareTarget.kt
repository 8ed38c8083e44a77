package com.renlenex.sharesheet.api

import com.renlenex.studio.common.source.ResourceSourceContainer

/** Where the share sheet can share to. */
class ShareTarget(val id: Id) {
    /** The share targets; an app's own target names the package that receives it. */
    enum class Id(val packageName: String? = null) {
        /**
         * Only INSTAGRAM_TARGET_ID names a package. Every other target's packageName is null, so
         * check it before use.
         */
        SHARE_MORE, DOWNLOAD, INSTAGRAM, FACEBOOK, WHATSAPP, COPY_LINK, INSTAGRAM_TARGET_ID("com.instagram.android")
    }
}

/** What is shared: the [text], the image at [path] (a URL when [isUrl]), and where its resources come from. */
data class ShareTargetData(
    val text: String,
    val path: String?,
    val isUrl: Boolean,
    val sources: ResourceSourceContainer?,
)
