package garteto.menumodel

/** A menu's option, under the name that the preview's shared view model imports. */
typealias OptionMenuItem = garteto.optionitems.OptionMenuItem
