package garteto.strings

import android.content.Context
import android.text.format.Formatter

/** The subtitle under a file's title: its size. */
class SubtitleStringGenerator {
    fun generate(context: Context, size: Long): String = Formatter.formatShortFileSize(context, size)
}
