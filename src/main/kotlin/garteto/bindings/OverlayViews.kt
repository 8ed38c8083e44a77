package garteto.bindings

import android.view.View
import android.widget.TextView
import com.ixmebex.studio.impl.common.OverlayDrawerView
import com.renlenex.studio.R

/** The views of a tool that works on its image's overlay: the image, the controls, the progress and a message line. */
class OverlayViews(val root: View, val overlayDrawer: OverlayDrawerView, val controlsView: View, val progress: View, val message: TextView) {
    companion object {
        /**
         * The ids carry a relight prefix; every layout bound here needs all four of them.
         */
        fun bind(root: View) = OverlayViews(
            root,
            root.findViewById(R.id.relight_overlay),
            root.findViewById(R.id.relight_controls),
            root.findViewById(R.id.relight_progress),
            root.findViewById(R.id.relight_message),
        )
    }
}
