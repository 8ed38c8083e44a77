/*
 * Opens the image report dialog for a file item. A null item or a detached fragment ends with Done
 * and shows nothing, and a logged-out user gets Blocked. Images, projects and videos are each
 * turned into report params for the dialog.
 */
package garteto.imagereport

import androidx.fragment.app.Fragment
import com.renlenex.imagereport.api.ImageReportDialogStarter
import com.renlenex.userProjects.api.files.FileItem
import garteto.usersession.UserSession

class ImageReportPresenter(val userState: UserSession, val imageReportDialogStarter: ImageReportDialogStarter) : UserProjectsDependencyF {
    override fun showImageReport(fragment: Fragment, type: FileItem?): UserProjectsDependencyF.CreateInfo {
        if (type == null || !fragment.isAdded()) {
            return UserProjectsDependencyF.CreateInfo.Done
        }
        val loggedIn = userState.isLoggedIn()
        if (!loggedIn) {
            return UserProjectsDependencyF.CreateInfo.Blocked
        }
        // Images report under imageId when it is present, otherwise under id, with the last
        // argument true when imageId is missing; any other item type gives null, shows no dialog
        // and still returns Done.
        val input = when (type) {
            is FileItem.Image -> ImageReportDialogStarter.ImageReportParams(type.imageId ?: type.id, type.previewUrl, false, "", null, null, false, type.isPrivate, type.imageId == null)
            is FileItem.Project -> ImageReportDialogStarter.ImageReportParams(type.id, type.coverUrl, false, "", null, null, false, false, true)
            is FileItem.Video -> ImageReportDialogStarter.ImageReportParams(type.imageId, type.previewUrl, false, "", null, null, true, false, false)
            else -> null
        }
        input?.let { imageReportDialogStarter.show(fragment.getParentFragmentManager(), it) }
        return UserProjectsDependencyF.CreateInfo.Done
    }
}
