package com.renlenex.common

/** An item that a chooser can select, known by its id. */
interface SelectionItemModel {
    /**
     * Nullable, so a chooser must cope with items that have no id.
     */
    val id: String?
}
