/*
 * Pairs an ad provider with its unit id; expiry defaults to Long.MAX_VALUE.
 */
package garteto.ads

data class AdProvider(
    val provider: String,
    val adUnitId: String
) {
    var expiry: Long = Long.MAX_VALUE

    constructor(): this("APPLOVIN_MAX".lowercase(), "")
}
