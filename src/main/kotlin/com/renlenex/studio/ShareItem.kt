package com.renlenex.studio

import java.io.Serializable

/** An item being shared: what it is, the screen it came from, its session, and the screen it was shared from. */
class ShareItem(
    val exportDataType: ExportDataType,
    val source: String?,
    val sessionId: String?,
    var shareSource: String? = null,
) : Serializable {
    /**
     * Enums are Serializable, so a ShareItem serializes with its type.
     */
    enum class ExportDataType { IMAGE, VIDEO }
}
