package garteto.constants

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * SimpleDateFormat is not thread-safe, so this shared instance must not be used by two threads at
 * once.
 */
object Constants {
    /** The date and time in the names of the files that the app writes. */
    val FILE_NAME_DATE_FORMAT = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
}
