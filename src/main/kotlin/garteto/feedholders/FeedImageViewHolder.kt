package garteto.feedholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.social.ClickAction
import garteto.feedactions.FeedItemActionListener
import java.lang.ref.WeakReference

/**
 * A feed row showing an image: its screen's action listener, held weakly, and the mapper that turns a tap's action
 * into the one that this feed means by it.
 */
class FeedImageViewHolder(
    view: View,
    listener: FeedItemActionListener?,
    @JvmField val actionMapper: (ClickAction) -> ClickAction = { it },
) : RecyclerView.ViewHolder(view) {
    // Held weakly, so a recycled holder doesn't keep its screen alive; get() may return null.
    @JvmField val listenerRef = WeakReference(listener)
}
