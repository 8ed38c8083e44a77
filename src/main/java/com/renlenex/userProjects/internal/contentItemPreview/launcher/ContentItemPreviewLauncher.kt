/*
 * Declares how a host fragment opens the content item preview bottom sheet, with the shared view
 * model receiving the options built for the chosen item.
 */
package com.renlenex.userProjects.internal.contentItemPreview.launcher

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewBottomSheetFragment
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewSharedViewModel

interface ContentItemPreviewLauncher {

    fun launchContentItemPreview(
        fragment: Fragment,
        sharedViewModel: ContentItemPreviewSharedViewModel,
        params: Params,
    )

    /**
     * Groups everything the preview needs; parentFolderId may be null, while touchPoint is always
     * required.
     */
    data class Params(
        val mode: ContentItemPreviewBottomSheetFragment.Arguments.ContentMode,
        val item: FileItem,
        val analyticParams: AnalyticParams,
        val parentFolderId: String?,
        val touchPoint: String,
    )
}
