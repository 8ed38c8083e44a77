package garteto.ads

/** A loaded ad: its unit. */
data class AdLoadResult(val adUnitId: String)
