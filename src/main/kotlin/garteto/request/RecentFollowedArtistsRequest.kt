/*
 * Fetches users by id on a background executor and delivers them on the main one. Set params
 * before calling load.
 */
package garteto.request

import com.google.android.gms.tasks.Tasks
import com.renlenex.studio.profile.service.RecentFollowedArtistsAPI
import com.renlenex.studio.renlenex.PageRequest
import com.renlenex.user.model.ViewerUser
import garteto.executors.TaskExecutors
import garteto.params.RequestParams

/** A page of users by the ids in its [params]. */
class RecentFollowedArtistsRequest(private val api: RecentFollowedArtistsAPI) : PageRequest<ViewerUser> {
    @JvmField var params: RequestParams? = null

    override fun load(callback: (List<ViewerUser>?) -> Unit) {
        // With no params or no ids set, an empty id list is requested.
        val ids = params?.userIds.orEmpty()
        // A failed call passes null to the callback, so a failure can be told from an empty page.
        Tasks.call(TaskExecutors.background(javaClass.simpleName)) { api.getUsers(ids) }
            .addOnCompleteListener(TaskExecutors.main) { callback(if (it.isSuccessful) it.result else null) }
    }
}
