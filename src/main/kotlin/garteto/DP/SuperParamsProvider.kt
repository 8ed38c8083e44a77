package garteto.DP

/** The parameters that every tracked event carries. */
fun interface SuperParamsProvider {
    /**
     * Values may be null, as the map's type allows.
     */
    operator fun invoke(): Map<String, Any?>
}
