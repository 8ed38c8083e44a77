/*
 * Holds the teeth-whiten screen's preview and amount slider, which bind finds by id.
 */
package garteto.bindings

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.ixmebex.studio.impl.common.OverlayDrawerView
import com.ixmebex.studio.impl.common.component.topNavigationBar.TopNavigationView
import com.renlenex.studio.R

/** The teeth-whiten screen's views. */
class TeethWhitenBinding(val root: View, val preview: ImageView, val whitenBar: SeekBar, val overlayDrawer: OverlayDrawerView? = null) {
    /**
     * Looked up again on every read, and null when the layout has no such view.
     */
    val topNavigationView: TopNavigationView? get() = root.findViewById(R.id.teeth_whiten_top_navigation)

    companion object {
        // overlayDrawer is not passed here, so it stays null.
        fun bind(root: View) = TeethWhitenBinding(root, root.findViewById(R.id.teeth_whiten_preview), root.findViewById(R.id.teeth_whiten_amount))
    }
}
