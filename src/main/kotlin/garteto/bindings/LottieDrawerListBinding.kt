package garteto.bindings

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.renlenex.studio.R

/** The hair-colour screen's views. */
class LottieDrawerListBinding(val root: View, val preview: ImageView, val fadeBar: SeekBar) {
    companion object {
        fun bind(root: View) = LottieDrawerListBinding(root, root.findViewById(R.id.hair_color_preview), root.findViewById(R.id.hair_color_fade))
    }
}
