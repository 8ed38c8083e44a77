package com.renlenex.studio.editor.history.action

/** A mask applied in the editor's history, with the resource it came from (none for a drawn mask). */
class MaskAction(val resource: Resource?) {
    /** Where a mask's resource comes from: its source, licence, type, shop package, id and url. */
    class Resource(
        val sourceType: String?,
        val license: String?,
        val type: String?,
        val packageName: String?,
        val resourceId: String?,
        val resourceUrl: String?,
        val isPaid: Boolean,
    )
}
