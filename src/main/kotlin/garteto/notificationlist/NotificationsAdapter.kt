package garteto.notificationlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.notifications.impl.ui.ClickAction
import garteto.notifications.NotificationItem
import garteto.notifications.NotificationMappers
import garteto.social.FollowRequest

/** The notifications' follow states: a request sets the user's state as the request asks. */
class NotificationsViewModel {
    fun updateFollowState(item: NotificationItem, request: FollowRequest) {
        // A request for another user changes nothing. The item is changed in place, so its row
        // must be rebound to show the new state.
        if (item.user.id == request.userId) item.user.isFollowing = request.follow
    }

    /** A tap on the list's header: the screen that it leads to is not in this slice. */
    fun onHeaderClick() {}
}

/** The screen that lists the notifications and handles their taps. */
interface NotificationsHost {
    val viewModel: NotificationsViewModel

    /**
     * Two overloads: this one takes the notifications item with its click action; the other takes
     * the notificationmodels row by its deep link.
     */
    fun onNotificationClick(item: NotificationItem, action: ClickAction, position: Int, fromHeader: Boolean)

    /**
     * Returns [viewModel] by default, so a host need only provide the property.
     */
    fun notificationsViewModel(): NotificationsViewModel = viewModel

    /** A header or row tap on [item], which opens [deeplink]. */
    fun onNotificationClick(deeplink: String?, position: Int, eventType: String?, item: garteto.notificationmodels.NotificationItem)
}

/** The notifications list's rows. */
class NotificationsAdapter {
    /** A row with a follow toggle for the notification's user. */
    class FollowViewHolder(itemView: View, val fragment: NotificationsHost) : RecyclerView.ViewHolder(itemView)

    /** Taps on a row: what was tapped, on which notification and row; [profile] when it opens a user's profile. */
    fun interface ClickListener {
        fun onNotificationClick(item: NotificationItem, action: ClickAction, position: Int, profile: NotificationMappers.Profile?, fromHeader: Boolean)
    }

    /** A notification's row; its taps go to [clickListener]. */
    class ViewHolder(itemView: View, val clickListener: ClickListener) : RecyclerView.ViewHolder(itemView)
}

/** The notifications list's header; a tap goes to the screen's view model. */
class NotificationHeaderAdapter {
    class ViewHolder(itemView: View, val fragment: NotificationsHost) : RecyclerView.ViewHolder(itemView)
}

/** The notifications list's rows; a tap opens the notification's deep link. */
class NotificationItemAdapter {
    /**
     * Its rows are notificationmodels items, not the notifications items of the other adapters.
     */
    class ViewHolder(itemView: View, val fragment: NotificationsHost) : RecyclerView.ViewHolder(itemView)
}
