/*
 * Creates a cloud project through the API, then opens it view-only as a shared project over the
 * activity's content. The request runs in the activity's lifecycle scope, so it is dropped if the
 * activity is destroyed first. A failed call or an empty body just returns with nothing shown. The
 * fragment is added to the back stack, so Back removes it.
 */
package com.renlenex.userProjects.internal.shareLink.sharedItem

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.cloudProject.data.api.CloudProjectApiService
import garteto.apiresult.ApiResult
import garteto.cloudprojectdto.CreateCloudProjectRequest
import garteto.di.KoinHelper
import kotlinx.coroutines.launch

/** Stands in for the list of what is shared with the user: another user's cloud project, shared to view, on its page. */
internal fun openSharedProject(activity: FragmentActivity) {
    val ownerId = 2L
    val api = KoinHelper.getKoin(activity).get<CloudProjectApiService>()
    activity.lifecycleScope.launch {
        val created = api.createCloudProject(CreateCloudProjectRequest(ownerId.toString(), "Shared project", "project"))
        val project = (created as? ApiResult.Success)?.response?.body() ?: return@launch
        val item = FileItem.Project(project.id!!, project.name.orEmpty(), ownerId = ownerId, isShared = true, remoteId = project.id,
            previewUrl = project.previewUrl, permission = FileItem.Project.Permission.VIEW)
        // android.R.id.content puts the fragment above the current screen rather than replacing
        // it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SharedProjectViewFragment().apply {
            arguments = bundleOf(SharedProjectViewFragment.Arguments::class.java.name to
                SharedProjectViewFragment.Arguments(item, null, false, AnalyticParams("launcher", "launcher", "", ""), "launcher"))
        }).addToBackStack(null).commit()
    }
}
