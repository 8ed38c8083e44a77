package com.renlenex.sharesheet.api

import com.renlenex.studio.common.source.ResourceSourceContainer

/** Where a share goes. */
interface ShareTarget {
    /** The share targets, each with the app package that receives it. */
    enum class Id(val packageName: String) { INSTAGRAM_TARGET_ID("com.instagram.android") }
}

/** What is shared: the [text], the image at [path] (a URL when [isUrl]), and where its resources come from. */
data class ShareTargetData(
    val text: String,
    val path: String?,
    val isUrl: Boolean,
    val sources: ResourceSourceContainer?,
)
