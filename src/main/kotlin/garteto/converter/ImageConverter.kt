package garteto.converter

import android.content.Context
import android.view.View
import garteto.tooltip.Tooltip

/** Makes the app's tooltip builders. */
class ImageConverter private constructor() {
    /** A builder of a tooltip with [text] beside [anchor]; [origin] is the page it is shown on, for analytics. */
    fun createTooltipBuilder(origin: String?, context: Context?, anchor: View, text: String?, icon: Any?): Tooltip.Builder =
        Tooltip.Builder(origin, context, anchor, text)

    /**
     * One shared instance, made when the class loads; the constructor is private.
     */
    companion object {
        private val instance = ImageConverter()

        @JvmStatic
        fun getInstance(): ImageConverter = instance

        // A static shortcut for Java callers to the shared instance's builder.
        @JvmStatic
        fun createTooltip(origin: String?, context: Context?, anchor: View, text: String?, icon: Any?): Tooltip.Builder =
            instance.createTooltipBuilder(origin, context, anchor, text, icon)
    }
}
