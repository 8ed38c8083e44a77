package garteto.menudata

/** The menus' rows, under the name that the preview's shared view model imports. */
typealias OptionMenuDataManager = garteto.optionmenu.OptionMenuDataManager
