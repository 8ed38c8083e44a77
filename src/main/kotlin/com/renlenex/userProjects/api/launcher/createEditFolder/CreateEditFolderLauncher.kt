/*
 * Declares how a screen asks for the create/edit folder dialog, and the parcelable arguments that
 * the dialog receives. RealCreateEditFolderLauncher shows the dialog fragment in the calling
 * fragment's child fragment manager, tagged with the dialog's result key, and does nothing once
 * that manager has saved its state.
 */
package com.renlenex.userProjects.api.launcher.createEditFolder

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.internal.files.folders.create.CreateEditFolderFragment
import kotlinx.parcelize.Parcelize

/** Opens the create/edit folder dialog over a screen; its result comes back under [requestCode]. */
interface CreateEditFolderLauncher {
    fun launch(fragment: Fragment, args: Arguments, requestCode: Int)

    @Parcelize
    data class Arguments(
        val analyticParams: AnalyticParams,
        val folderId: String?,
        val linkToOpen: String?,
        val maxFolderSize: Int,
        val mode: Mode,
        val folderData: FolderData?,
    ) : Parcelable {
        /** The folder that is edited. */
        @Parcelize
        data class FolderData(val folderId: String?, val title: String, val isShared: Boolean) : Parcelable

        enum class Mode { CREATE, EDIT }
    }
}

class RealCreateEditFolderLauncher : CreateEditFolderLauncher {
    override fun launch(fragment: Fragment, args: CreateEditFolderLauncher.Arguments, requestCode: Int) {
        // Showing a dialog after state is saved would throw an IllegalStateException when its
        // transaction commits, so the request is dropped instead.
        if (fragment.childFragmentManager.isStateSaved) return
        CreateEditFolderFragment.newInstance(args, requestCode).show(fragment.childFragmentManager, CreateEditFolderFragment.RESULT_KEY)
    }
}
