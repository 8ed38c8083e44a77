package garteto.strings

import android.content.Context
import android.text.format.Formatter

/** The subtitle under a file's title: its size. */
class SubtitleStringGenerator {
    fun generate(context: Context, size: Long): String = Formatter.formatShortFileSize(context, size)

    /** [label], the size (when known) and the duration (m:ss, when given), joined with a dot. */
    fun generate(context: Context, size: Long, duration: Long?, label: String?): String = listOfNotNull(
        label,
        size.takeIf { it > 0 }?.let { generate(context, it) },
        duration?.let { "%d:%02d".format(it / 60_000, it / 1000 % 60) },
    ).joinToString(" \u00B7 ")
}
