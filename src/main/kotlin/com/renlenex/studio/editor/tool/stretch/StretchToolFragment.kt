package com.renlenex.studio.editor.tool.stretch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment

/** The stretch tool's preview; ResultDispatcher 8 hands it the shadow radius that the slider picks. */
class StretchToolFragment : Fragment() {
    /**
     * Made on the first onCreateView. requireContext throws if this is first read while the
     * fragment is detached.
     */
    val previewView by lazy { PreviewView(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = previewView

    /** The image under the tool, raised by its shadow radius (none for null). */
    class PreviewView(context: android.content.Context) : ImageView(context) {
        fun setShadowRadius(radius: Int?) {
            // Null gives elevation 0. A radius of 8 gives an elevation of 8 px.
            elevation = (radius ?: 0).toFloat()
        }
    }
}
