package com.renlenex.masker

import androidx.fragment.app.Fragment

/** The brush of the AI tools' masks; its host sets what closing does. */
class BrushFragmentForAi : Fragment() {
    /**
     * Does nothing until the host sets it.
     */
    var onClose: () -> Unit = {}
}
