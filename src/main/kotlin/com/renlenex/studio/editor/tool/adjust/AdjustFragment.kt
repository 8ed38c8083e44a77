package com.renlenex.studio.editor.tool.adjust

import android.view.View
import androidx.fragment.app.Fragment

/** The editor's adjust tool: its preview image is drawn again as settings change. */
class AdjustFragment : Fragment() {
    /**
     * Null while no preview view has been set.
     */
    var imageView: View? = null
}
