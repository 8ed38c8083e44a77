package garteto.optiondata

/** The menus' rows, under the name that the files' option menu imports. */
typealias OptionMenuDataManager = garteto.optionmenu.OptionMenuDataManager
