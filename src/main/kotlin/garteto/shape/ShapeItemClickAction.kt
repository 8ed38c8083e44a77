package garteto.shape

import android.view.View
import androidx.fragment.app.Fragment

/** A tap on a shape's colour control: [kind] 1 picks a colour for the tapped [view]. */
class ShapeItemClickAction(val kind: Int, val fragment: Fragment, val view: View)
