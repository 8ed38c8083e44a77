package garteto.bindings

import android.view.View
import android.widget.TextView

/** The views of a progress card: its texts, and the view placed under the caption (or the title without one). */
class ProgressBinding(
    val title: TextView,
    val subtitle: TextView,
    val description: TextView,
    val caption: TextView,
    val anchor: View,
)
