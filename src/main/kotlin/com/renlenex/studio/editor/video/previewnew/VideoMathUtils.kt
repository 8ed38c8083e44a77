package com.renlenex.studio.editor.video.previewnew

import android.util.Size

/** Sizes of the video editor's preview. */
object VideoMathUtils {
    /** The size of the preview area as last laid out. */
    var previewAreaSize = Size(0, 0)

    /** The preview area with a margin of [radius] on each side. */
    fun getPreviewAreaSizeWith(radius: Float): Size =
        Size((previewAreaSize.width + 2 * radius).toInt(), (previewAreaSize.height + 2 * radius).toInt())
}
