package garteto.fonts

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** The app's fonts by resource id. */
object FontLoader {
    /** The font [id], or null when there is none. */
    fun getFontCompat(id: Int, context: Context): Typeface? = try {
        // A missing resource gives null. Other errors still throw.
        ResourcesCompat.getFont(context, id)
    } catch (e: Resources.NotFoundException) {
        null
    }
}
