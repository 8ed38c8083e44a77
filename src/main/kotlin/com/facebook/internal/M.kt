package com.facebook.internal

import android.content.Context
import android.webkit.CookieManager

/** Own helper that shares this name: the sign-out clean-up of the web session. */
object M {
    /** Drops the cookies that web pages of the signed-in session left. */
    @JvmStatic
    fun d(context: Context) {
        // Removal finishes asynchronously; with a null callback nothing reports when it is done.
        CookieManager.getInstance().removeAllCookies(null)
    }
}
