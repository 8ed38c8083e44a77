/*
 * Holds a badge's integer version and its type string.
 */
package garteto.bottombar

data class BadgeEntity(val version: Int, val type: String)
