package garteto.compare

import garteto.gesture.GesturePoint

/** A screen that shows the original while the user holds the compare button. */
interface CompareListener {
    /**
     * The original is shown from this press until [onCompareEnd].
     */
    fun onCompareStart(gesturePoint: GesturePoint): Boolean
    fun onCompareEnd()
}
