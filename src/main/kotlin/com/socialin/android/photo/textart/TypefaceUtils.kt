package com.socialin.android.photo.textart

import android.content.Context
import android.graphics.Typeface
import com.renlenex.common.FontModel

object TypefaceUtils {
    /** The typeface of [font]: its asset file, else its system family; null when neither can be had. */
    @JvmStatic
    fun loadTypeface(context: Context?, font: FontModel.Font): Typeface? = try {
        when {
            // The asset is used only when there is a context; without one, a font that has a
            // family name falls back to that family.
            font.assetPath != null && context != null -> Typeface.createFromAsset(context.assets, font.assetPath)
            font.familyName != null -> Typeface.create(font.familyName, Typeface.NORMAL)
            else -> null
        }
    } catch (e: RuntimeException) {
        // A missing or unreadable asset throws a RuntimeException, which gives null here.
        null
    }
}
