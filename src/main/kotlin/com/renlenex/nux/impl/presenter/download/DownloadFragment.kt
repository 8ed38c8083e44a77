package com.renlenex.nux.impl.presenter.download

import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import com.renlenex.nux.impl.presenter.analytics.AnalyticsContext
import com.renlenex.sharesheet.api.ShareTargetData
import com.renlenex.studio.ShareItem
import com.renlenex.studio.editor.core.CacheableBitmap
import java.io.File

/** The download step of the share flow: saves the shared image into [downloadHandler]'s folder. */
class DownloadFragment : Fragment() {
    /**
     * Null when external storage is not available. Reading it needs the fragment to be attached.
     */
    val downloadHandler: Lazy<File?> = lazy { requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) }
    /**
     * Shared with the activity, so a flag set elsewhere in the flow is seen here.
     */
    val projectEditorActionsViewModel: Lazy<ProjectEditorActionsViewModel> = activityViewModels()
    /**
     * Null when there are no arguments or the extra is not a ShareItem.
     */
    val shareItem: Lazy<ShareItem?> = lazy { arguments?.getSerializable("intent.extra.SHARE_ITEM") as? ShareItem }
}

/** Whether the share flow was opened from the project editor. */
class ProjectEditorActionsViewModel : ViewModel() {
    var fromProjectEditor = false

    fun isFromProjectEditor() = fromProjectEditor
}

/** What the download screen's view model starts from. */
data class DownloadViewModelData(
    val bitmap: CacheableBitmap?,
    val shareItem: ShareItem?,
    val gifFrames: ArrayList<String>?,
    val analyticsContext: AnalyticsContext,
    val shareTargetData: ShareTargetData?,
)
