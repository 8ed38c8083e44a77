package com.renlenex.studio.editor.tool.replace.data

/** What the replace tool changes: the sky or the background. */
enum class ReplaceItemType { SKY, BACKGROUND }

/** A picked replacement picture, by [id], of [type]. */
data class ReplaceItem(val id: String, val type: ReplaceItemType) {
    /**
     * For example, SKY with id "12" gives "sky_12". lowercase() uses the root locale.
     */
    fun key() = "${type.name.lowercase()}_$id"
}
