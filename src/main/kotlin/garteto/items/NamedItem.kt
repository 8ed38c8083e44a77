package garteto.items

/** An item known by its name. */
interface NamedItem {
    /**
     * The item's name; it is never null.
     */
    fun name(): String
}
