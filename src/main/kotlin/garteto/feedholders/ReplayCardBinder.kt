package garteto.feedholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.social.ClickAction

/** Binds the feed's replay cards. */
class ReplayCardBinder {
    /** A replay card, and the feed screen that its gestures go to. */
    class ViewHolder(itemView: View, val fragment: ItemActionHandler) : RecyclerView.ViewHolder(itemView)

    /**
     * The view may be null; the handler also gets the row position and the action.
     */
    fun interface ItemActionHandler {
        fun onItemAction(view: View?, position: Int, action: ClickAction, objects: Array<Any?>)
    }
}
