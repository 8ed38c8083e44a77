/*
 * Wraps an already inflated bottom sheet view and finds its options list by id; bind inflates
 * nothing.
 */
package garteto.databinding

import android.view.View
import android.widget.LinearLayout
import com.renlenex.studio.R

/** The views of layout bottom_sheet_options. */
class BottomSheetOptionsBinding(val root: View, val options: LinearLayout) {
    companion object {
        @JvmStatic
        fun bind(root: View) = BottomSheetOptionsBinding(root, root.findViewById(R.id.bottom_sheet_options_list))
    }
}
