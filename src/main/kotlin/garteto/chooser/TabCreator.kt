package garteto.chooser

/** An item of a collection that a tab can be made for. */
data class CollectionItem(val id: String, val name: String)

/** Makes a chooser's tabs (ChooserTabCreatorImpl picks the factory by the config's tab type). */
interface TabCreator
