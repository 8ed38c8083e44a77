package garteto.format

import java.text.DecimalFormat

object CountFormatter {
    /** [count] for a label: as it is below a thousand, else in thousands or millions with one decimal, e.g. "1.5K". */
    @JvmStatic
    fun format(count: Int, thousands: String, millions: String): String = when {
        count < 1_000 -> count.toString()
        count < 1_000_000 -> DecimalFormat("#.#").format(count / 1_000.0) + thousands
        else -> DecimalFormat("#.#").format(count / 1_000_000.0) + millions
    }
}
