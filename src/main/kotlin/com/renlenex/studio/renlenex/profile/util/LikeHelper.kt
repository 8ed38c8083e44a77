package com.renlenex.studio.renlenex.profile.util

import android.app.Activity
import com.renlenex.image.ImageItem
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import java.lang.ref.WeakReference

/** Likes an item: marks it liked and tracks the like with where it came from. */
object LikeHelper {
    fun like(activityRef: WeakReference<Activity>, item: ImageItem, source: String) {
        // Does nothing once the activity is gone or the item is already liked, so a liked item is
        // never tracked again.
        if (activityRef.get() == null || item.isLiked()) return
        item.updateState(item.state().copy(isLiked = true))
        AnalyticUtils.getInstance().track(AnalyticsEvent("photo_like", mapOf("item_id" to item.id(), "source" to source,
            "action_source" to item.actionSource)))
    }
}
