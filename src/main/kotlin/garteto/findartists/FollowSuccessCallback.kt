package garteto.findartists

import android.app.Activity
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.user.model.ViewerUser
import garteto.events.AnalyticsEvent

/** [user] was followed from [source]: the follow is tracked and the button shows it. */
class FollowSuccessCallback(
    private val fragment: UserFollowFragment,
    private val activity: Activity,
    private val source: String,
    private val user: ViewerUser,
    private val onState: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The user is marked as followed before tracking and before onState, so anything reading
        // it sees the new state.
        user.isFollowing = true
        AnalyticUtils.getInstance(activity).track(AnalyticsEvent("follow_click", mapOf("source" to source, "user_id" to user.id)))
        onState(true)
    }
}
