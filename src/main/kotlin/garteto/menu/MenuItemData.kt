package garteto.menu

/** An item of a menu: its id and title. */
data class MenuItemData(val id: String, val title: String)
