package garteto.eyetool

import android.graphics.Bitmap
import androidx.lifecycle.LiveData

/** The red-eye tool as its eye drawers see it. */
interface EyeToolListener {
    fun historyState(): LiveData<Boolean>
    fun onHistoryUpdated()
    fun hasEyes(): Boolean
    /**
     * Called with the bitmap once a drawer has finished drawing it.
     */
    fun onDrawingReady(readyBitmap: Bitmap)
    fun addModeOn()
    fun addModeOff()

    /** The eyes changed; with [showFirstPair] they go to the renderer. */
    fun updateEyes(showFirstPair: Boolean)
}
