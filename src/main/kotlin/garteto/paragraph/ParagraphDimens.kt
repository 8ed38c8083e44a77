package garteto.paragraph

import garteto.util.SizeUtils

/**
 * subTitleMarginTop converts 8 dp on every read instead of once.
 */
object ParagraphDimens {
    /** The gap between a paragraph's title and its subtitle. */
    @JvmStatic
    val subTitleMarginTop: Int get() = SizeUtils.dpToPx(8)
}
