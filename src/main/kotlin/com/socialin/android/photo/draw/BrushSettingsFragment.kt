package com.socialin.android.photo.draw

import androidx.fragment.app.Fragment

/** The brush settings panel, with a preview of the brush that is redrawn while the panel shows. */
class BrushSettingsFragment : Fragment() {
    var isSettingsVisible = false

    fun refreshPreview() {
        view?.invalidate()
    }
}
