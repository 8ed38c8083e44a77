package garteto.dimens

import android.content.res.Resources

/** [dp] density-independent pixels in pixels of this screen. */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
