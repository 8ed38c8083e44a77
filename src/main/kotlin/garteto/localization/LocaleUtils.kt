package garteto.localization

import android.content.Context
import java.util.Locale

/**
 * Only the first of the configuration's locales is used.
 */
object LocaleUtils {
    /** The locale that [context] shows its texts in, or the default one without a context. */
    @JvmStatic
    fun getLocale(context: Context?): Locale =
        context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
}
