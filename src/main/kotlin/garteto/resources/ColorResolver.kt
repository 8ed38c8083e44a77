package garteto.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/** Resolves themed resources; drawables come back mutated so that tinting one leaves the others alone. */
object ColorResolver {
    /**
     * Null when the id has no drawable; only a found drawable is mutated.
     */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? =
        AppCompatResources.getDrawable(context, id)?.mutate()

    /**
     * Resolved against the context's theme, so pass the themed screen context, not the application
     * one.
     */
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
