package garteto.push

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.Logger
import com.clevertap.android.sdk.events.EventGroup

/** Sends CleverTap's queued push-impression events now, for [caller]; [name] tells the run in the log. */
object PushQueueHelper {
    @JvmStatic
    fun flushQueue(api: CleverTapAPI, name: String, caller: String, context: Context) {
        Logger.v(name, "flushing push impressions for $caller")
        // Only the PUSH_NOTIFICATION_VIEWED group is flushed; other queued events are left to
        // their own schedule.
        api.coreState.baseEventQueueManager.flushQueueSync(context, EventGroup.PUSH_NOTIFICATION_VIEWED, caller)
    }
}
