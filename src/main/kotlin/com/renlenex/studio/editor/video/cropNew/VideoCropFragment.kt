package com.renlenex.studio.editor.video.cropNew

import androidx.fragment.app.Fragment

/** The video crop tool: its crop frame is laid out again on a refresh. */
class VideoCropFragment : Fragment() {
    fun refreshCrop() {
        // Does nothing before the view exists or after it is gone.
        view?.requestLayout()
    }
}
