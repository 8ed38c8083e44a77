package com.appsflyer

import android.view.View
import android.view.ViewGroup
import garteto.inflater.ViewInflater

/** The app's inflate helper under the name the effect strip calls it by. */
object d {
    @JvmStatic
    fun f(layoutId: Int, context: ViewGroup, parent: ViewGroup?, message: String, attachToRoot: Boolean): View =
        ViewInflater.inflate(layoutId, context, parent, message, attachToRoot)
}
