package com.renlenex.userProjects.api.shareLink.data

import android.os.Parcelable
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments
import kotlinx.parcelize.Parcelize

/** A project shared with the user: what access they were given, where it sits, and its analytics. */
@Parcelize
data class SharedProjectParams(
    val access: Access,
    val item: FileItem.Project,
    val projectId: String,
    val shouldInsertProjectToStorage: Boolean,
    val relatedOriginalProjectId: String?,
    val parentFolderId: String?,
    val isUiDarkMode: Boolean,
    val blocked: Boolean,
    val analyticsParams: ShareWithArguments.AnalyticsParams,
) : Parcelable {
    /**
     * A separate enum from FileItem.Project.Permission, though the values match.
     */
    enum class Access { VIEW, COMMENT, EDIT }

    /**
     * "template" when item.isTemplate is set, else "project".
     */
    val projectType: String get() = item.getType()

    /** A project that may only be viewed. */
    val protect: Boolean get() = access == Access.VIEW
}
