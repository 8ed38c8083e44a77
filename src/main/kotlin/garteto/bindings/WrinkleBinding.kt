/*
 * Holds the wrinkle screen's root, preview and intensity slider, which bind finds by id.
 */
package garteto.bindings

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.renlenex.studio.R

/** The wrinkle screen's views. */
class WrinkleBinding(val root: View, val preview: ImageView, val intensityBar: SeekBar) {
    companion object {
        fun bind(root: View) = WrinkleBinding(root, root.findViewById(R.id.wrinkle_preview), root.findViewById(R.id.wrinkle_intensity))
    }
}
