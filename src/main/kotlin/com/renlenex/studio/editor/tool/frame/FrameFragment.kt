package com.renlenex.studio.editor.tool.frame

import androidx.fragment.app.Fragment

/** The frame tool; [close] leaves it. */
class FrameFragment : Fragment() {
    fun close() {
        // Allows state loss, so closing after onSaveInstanceState doesn't throw.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
