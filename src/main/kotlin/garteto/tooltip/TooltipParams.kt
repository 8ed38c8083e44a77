package garteto.tooltip

import android.content.Context
import android.view.View
import android.widget.PopupWindow

/** What the create flow's tooltip shows, where, and who hears its taps and dismissal. */
class TooltipParams(
    val anchorView: View,
    val message: String,
    val clickListener: View.OnClickListener? = null,
    val dismissListener: PopupWindow.OnDismissListener? = null,
) {
    /**
     * Read from the anchor each time, so it always matches the anchor's context.
     */
    val context: Context get() = anchorView.context
}
