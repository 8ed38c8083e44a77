package garteto.o5

import android.graphics.Bitmap

/** The fade drawer: [overlayBitmap] drawn over [baseBitmap] at [opacity] percent. */
class FadeDrawerData(var opacity: Int, val baseBitmap: Bitmap?, var overlayBitmap: Bitmap?)

/** The face contour drawer: how far the contour is pulled. */
class FaceContourDrawer(var contourValue: Int)

/** Told when the face contour slider moves. */
interface FaceContourListener {
    /**
     * Gets the slider's new value each time the face contour slider moves.
     */
    fun onFaceContourChanged(value: Int)
}
