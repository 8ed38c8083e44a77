package com.renlenex.studio.brushlib.controller.controllerNew

import android.view.View

/** Draws the shape being drawn over [overlayView]. */
class ShapeOverlayControllerNew(private val overlayView: View) {
    /** Redraws the overlay. */
    fun invalidateOverlay() = overlayView.invalidate()
}
