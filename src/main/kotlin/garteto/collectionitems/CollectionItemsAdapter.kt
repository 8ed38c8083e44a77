package garteto.collectionitems

/** A collection's item ids as listed, and those that the user picked. */
class CollectionItemsAdapter(private val list: List<String> = emptyList()) {
    val selectedItems = mutableListOf<String>()

    fun items(): List<String> = list
}
