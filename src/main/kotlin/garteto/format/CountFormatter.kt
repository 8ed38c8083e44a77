package garteto.format

object CountFormatter {
    /** [count] as is below a thousand, else in thousands with [thousands] or in millions with [millions]: 1500 "1.5K". */
    fun formatCount(count: Long, thousands: String, millions: String): String = when {
        // Values are truncated, not rounded: 1,999,999 shows as 1.9 with the millions suffix.
        count >= 1_000_000 -> short(count / 100_000) + millions
        count >= 1_000 -> short(count / 100) + thousands
        else -> count.toString()
    }

    @JvmStatic
    fun format(count: Int, thousands: String, millions: String): String = formatCount(count.toLong(), thousands, millions)

    /**
     * Whole tenths drop the decimal: 20 gives "2", and 15 gives "1.5".
     */
    private fun short(tenths: Long) = if (tenths % 10 == 0L) "${tenths / 10}" else "${tenths / 10}.${tenths % 10}"
}
