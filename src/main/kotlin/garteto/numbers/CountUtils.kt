package garteto.numbers

/**
 * JvmStatic lets Java callers use these without going through INSTANCE.
 */
object CountUtils {
    /** [value], or [default] when it is null. */
    @JvmStatic
    fun orDefault(default: Int, value: Int?): Int = value ?: default

    /** [value], or 0 when it is null. */
    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0
}
