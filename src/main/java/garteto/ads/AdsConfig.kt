/*
 * Global ad switch, daily and per-session limits, and placement list.
 */
package garteto.ads

data class AdsConfig(
    val enabled: Boolean = false,
    val globalPerDailyLimit: Int = Int.MAX_VALUE,
    val globalPerSessionLimit: Int = 1,
    val touchPoints: List<AdTouchPointConfig> = emptyList()
)
