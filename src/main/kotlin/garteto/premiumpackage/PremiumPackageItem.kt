package garteto.premiumpackage

/** A premium package row: whether it is the chosen one and whether it shows its details. */
class PremiumPackageItem(var isSelected: Boolean = false, var isExpanded: Boolean = false)
