package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log

/** Small helpers that the compiler's null checks were folded into. */
object ToStringHelper {
    /** A builder that starts with [text]. */
    @JvmStatic
    fun start(text: String?): StringBuilder = StringBuilder().append(text)

    /** A canvas drawing into [bitmap], which [message] names if it is missing. */
    @JvmStatic
    fun createCanvas(bitmap: Bitmap?, message: String, target: Bitmap?): Canvas = Canvas(checkNotNull(target ?: bitmap) { message })

    /** Appends an icon's file name without its extension: "[prefix][separator][index][dot]", or "[index][dot]" with no prefix. */
    @JvmStatic
    fun appendIconPath(index: Int, prefix: String?, separator: String, dot: String, builder: StringBuilder) {
        // A null or empty prefix drops the separator too. Prefix "icon", separator "_", index 3
        // and dot "." give "icon_3.", while no prefix gives "3.".
        if (!prefix.isNullOrEmpty()) builder.append(prefix).append(separator)
        builder.append(index).append(dot)
    }

    /** Logs [e] under [tag], after [message]. */
    @JvmStatic
    fun logError(e: Throwable, message: StringBuilder, tag: String) {
        // The caller's builder is changed in place. A null e.message appends "null".
        Log.e(tag, message.append(e.message).toString(), e)
    }
}
