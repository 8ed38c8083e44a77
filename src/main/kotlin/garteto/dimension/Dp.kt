package garteto.dimension

import android.content.res.Resources

/** This many dp, in pixels of this device's screen. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
