/*
 * Adds the view to a window as a full-width, top-anchored panel and removes it again; the parent
 * checks make repeated calls do nothing.
 */
package com.renlenex.studio.reusableviews.alertview

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/** Shows an alert in an activity's window, [positionY] pixels below its top. */
class WindowManagerHelper(private val windowManager: WindowManager) {
    fun show(view: View, positionY: Int) {
        // A view that already has a parent, window or layout, is left where it is.
        if (view.parent != null) return
        // Not focusable, so key input keeps going to the activity.
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP
        params.y = positionY
        windowManager.addView(view, params)
    }

    fun hide(view: View) {
        if (view.parent != null) windowManager.removeView(view)
    }
}
