package com.renlenex.studio.editor.video.main

import androidx.fragment.app.Fragment

/** The base of the video editor's tool screens. */
abstract class VideoBaseFragment : Fragment() {
    /** How a tool screen is being left. */
    enum class CloseAction { Back, Cancel, Done }
}
