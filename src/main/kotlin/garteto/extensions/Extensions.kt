package garteto.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

/** False for null. */
fun Boolean?.orFalse(): Boolean = this == true

/** This many dp, in pixels. */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** This many dp, in pixels. */
fun Int.dpToPx(): Int = px

/** Draws the tool's image surface again. */
fun com.ixmebex.studio.impl.common.OverlayDrawerView.refresh() = invalidate()

/** A questionnaire group of this type ends the questions: the last one, or the animation before the result. */
fun String?.isLastOrAnimation(): Boolean = this == "last" || this == "animation"
