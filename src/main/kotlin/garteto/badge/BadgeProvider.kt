package garteto.badge

/** The badges of the files rows; the rows of this build draw theirs from the items themselves. */
class BadgeProvider
