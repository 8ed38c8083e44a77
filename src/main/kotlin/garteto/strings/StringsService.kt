package garteto.strings

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes

/** The app's texts for code that holds no context: a text that is not there gives [default]. */
class StringsService(private val context: Context) {
    /**
     * Only a missing resource falls back to default; any other exception propagates.
     */
    fun getString(@StringRes id: Int, default: String): String =
        try {
            context.getString(id)
        } catch (e: Resources.NotFoundException) {
            default
        }
}
