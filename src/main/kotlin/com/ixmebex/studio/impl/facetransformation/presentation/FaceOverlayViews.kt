package com.ixmebex.studio.impl.facetransformation.presentation

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.ixmebex.studio.impl.common.DrawType
import com.ixmebex.studio.impl.common.OverlayDrawerView
import garteto.gesture.GestureListener
import garteto.gesture.GesturePoint
import garteto.host.ToolHostFragment
import garteto.touch.OverlayTouchListener

// The face screen's calls on its image surface.

fun OverlayDrawerView.setDrawType(type: DrawType) {
    drawType = type
}

fun OverlayDrawerView.setSourceImage(bitmap: Bitmap?) {
    sourceImage = bitmap
}

fun OverlayDrawerView.setDefaultMatrix(matrix: Matrix?) {
    defaultMatrix = matrix
}

/** The surface shows each render of [renders] while [owner] lives. */
fun OverlayDrawerView.observeRenderResult(owner: LifecycleOwner, renders: LiveData<Bitmap>) {
    // Observed with the owner, so updates stop once it is destroyed.
    renders.observe(owner) { drawerImage = it }
}

/** A finger down is told to [listener]; lifted, the surface shows the tool's result again. */
fun OverlayDrawerView.setGestureListener(listener: GestureListener) {
    setTouchListener(object : OverlayTouchListener {
        // The listener's answer decides whether the touch is taken.
        override fun onTouchPressed(gesturePoint: GesturePoint): Boolean = listener.onGestureDown(gesturePoint)

        override fun onTouchReleased() {
            // With no render yet, the draw type stays as it was.
            if (drawerImage != null) drawType = DrawType.DRAWERS
        }
    })
}

/** Holds the face transformation screen in the beautify editor. */
class FaceTransformationHostFragment : ToolHostFragment() {
    /**
     * Each call makes a new screen.
     */
    override fun screen(): Fragment = FaceTransformationFragment()
}
