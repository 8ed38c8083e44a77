package garteto.bitmap

/** What a cache gives back for an entry. */
interface CacheResult {
    /**
     * Nullable, so callers must handle a result without a value; BitmapResult never returns null.
     */
    fun value(): Any?
}
