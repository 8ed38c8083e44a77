/*
 * Shows a tooltip for the reshape tool selected in the fragment's view model. It can also post a
 * delayed action after the same 3000 ms.
 */
package garteto.reshape

import android.os.Handler
import com.ixmebex.studio.impl.reshape.bottomNavigationBar.ReshapeTool
import com.ixmebex.studio.impl.reshape.presentation.ReshapeFragment
import garteto.toast.ToastHelper

/**
 * Shows the tooltip for the currently selected reshape tool
 */
class ReshapeToolTipAction(val fragment: ReshapeFragment, val dismissLater: Boolean) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        // Does nothing when the fragment has no context.
        fragment.context?.let {
            val model = fragment.getViewModel()
            val tool = model.getSelectedTool()
            // Only MOVE, SQUEEZE, INFLATE and RESTORE have a text, and any other tool yields null
            // so nothing is shown.
            val actionDescription = when(tool) {
                ReshapeTool.MOVE -> it.getString(R.string.bottom_bar_tool_tip_move)
                ReshapeTool.SQUEEZE -> it.getString(R.string.bottom_bar_tool_tip_squeeze)
                ReshapeTool.INFLATE -> it.getString(R.string.bottom_bar_tool_tip_inflate)
                ReshapeTool.RESTORE -> it.getString(R.string.bottom_bar_tool_tip_restore)
                else -> null
            }
            actionDescription?.let { text ->
                ToastHelper.show(it, 3000, text)
                if(dismissLater) {
                    // Posts a runnable built from the view model and context, with the same delay
                    // as the toast duration.
                    Handler().postDelayed(
                        com.appsflyer.internal.b(null, model, it),
                        3000L
                    )
                }
            }
        }
    }
}
