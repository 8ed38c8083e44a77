/*
 * Describes one ad placement: its provider and unit id, visibility, sort order, per-day and
 * per-session limits, extra providers, positions and a nullable maximum show count.
 */
package garteto.ads

data class AdTouchPointConfig(
    val name: String = "",
    val adUnitId: String = "",
    val provider: String = "APPLOVIN_MAX".lowercase(),
) {
    var visible: Boolean = false
    var sortOrder: Int = 0
    var perDailyLimit: Int = Int.MAX_VALUE
    var perSessionLimit: Int = Int.MAX_VALUE
    var enabled: Boolean = true
    var active: Boolean = true
    var providers: MutableList<AdProvider> = mutableListOf()
    var positions: MutableList<Int> = mutableListOf()
    var maxShows: Int? = Int.MAX_VALUE
}
