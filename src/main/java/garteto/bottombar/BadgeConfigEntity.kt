/*
 * Holds an optional session count and an optional flag for new users.
 */
package garteto.bottombar

data class BadgeConfigEntity(val sessionCount: Int?, val enabledForNewUsers: Boolean?)
