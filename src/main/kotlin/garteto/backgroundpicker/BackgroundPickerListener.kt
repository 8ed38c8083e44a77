package garteto.backgroundpicker

import android.graphics.Bitmap
import garteto.backgrounds.BackgroundItemData

/** Told what the background picker picks, and when it closes. */
interface BackgroundPickerListener {
    fun onItemSelected(path: String, position: Int, itemData: BackgroundItemData)

    /**
     * Gives the bitmap along with the path, position and item of the pick.
     */
    fun onBitmapSelected(bitmap: Bitmap, path: String, position: Int, itemData: BackgroundItemData)

    fun onStateChanged(changed: Boolean)

    fun onPickerClosed()
}
