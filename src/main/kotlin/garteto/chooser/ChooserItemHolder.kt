package garteto.chooser

/** A row of the chooser's item list. */
interface ChooserItemHolder

/** The chooser's item list: the items that it shows now. */
interface ChooserItemsAdapter {
    /**
     * Entries may be null.
     */
    fun currentItems(): List<Any?>
}
