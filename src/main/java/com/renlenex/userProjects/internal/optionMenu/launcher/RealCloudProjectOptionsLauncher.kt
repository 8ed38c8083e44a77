/*
 * Shows the long-press option menu for a cloud project and carries out the chosen action, asking
 * for a subscription upgrade before premium work goes ahead. launchOptionsMenu opens the bottom
 * sheet and registers a result listener. That listener reads the chosen OptionItem and runs
 * handleOptionMenuActions, which dispatches to the duplicate, download, rename, delete, post,
 * move, share or copy-link paths. Rename, duplicate and remove outcomes are pushed into buffered
 * channels that fragments drain through the observe methods. Move-to-folder completion arrives
 * through the action notifier instead.
 */
package com.renlenex.userProjects.internal.optionMenu.launcher

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.renlenex.localnotification.NotifierActions
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.analytics.ItemType
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments
import com.renlenex.userProjects.api.menu.OptionType
import com.renlenex.userProjects.internal.optionMenu.OptionMenuSharedViewModel
import com.renlenex.userProjects.internal.optionMenu.creator.OptionMenuCreator
import com.renlenex.userProjects.internal.optionMenu.result.OptionActionResult.OptionItem
import com.renlenex.userProjects.internal.projectsExporter.ProjectsExporter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import garteto.actionNotifier.ActionNotifier
import garteto.cloudProjectActions.CloudProjectActionManager
import garteto.userprojects.RemoveResult
import garteto.userprojects.RenameResult
import garteto.filesDownload.FilesDownloadManager
import garteto.filesDuplicate.FilesDuplicateManager
import garteto.filesRemove.FilesRemoveManager
import garteto.itemTypeMapping.map
import garteto.operationResult.OperationResult
import garteto.optionsLauncher.CloudProjectOptionsLauncher
import garteto.projectExport.ProjectExportArguments
import garteto.subscriptionLauncher.SubscriptionUpgradeLauncher
import garteto.uploadWorker.ProjectUploadWorkerLauncher
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

internal class RealCloudProjectOptionsLauncher(
    private val managers: ManagerHolder,
    private val launchers: LauncherHolder,
    private val analyticParams: AnalyticParams,
    private val actionNotifier: ActionNotifier,
) : CloudProjectOptionsLauncher {

    /**
     * With BUFFERED capacity, send suspends only once the buffer is full, so results sent while no
     * fragment collects wait for the next collector. Because receiveAsFlow hands each value to a
     * single receiver, two concurrent observers split the results between them rather than both
     * getting every one.
     */
    private val renameResults = Channel<RenameResult>(Channel.BUFFERED)
    private val duplicateResults = Channel<OperationResult<FileItem>>(Channel.BUFFERED)
    private val removeResults = Channel<RemoveResult>(Channel.BUFFERED)

    /**
     * Collection runs in the view lifecycle scope and stops when the view is destroyed, so a
     * recreated view must call this again to keep receiving.
     */
    override fun observeRenameResult(fragment: Fragment, collector: FlowCollector<RenameResult>) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            renameResults.receiveAsFlow().collect(collector)
        }
    }

    override fun observeDuplicateResult(fragment: Fragment, collector: FlowCollector<OperationResult<FileItem>>) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            duplicateResults.receiveAsFlow().collect(collector)
        }
    }

    override fun observeRemoveResult(fragment: Fragment, collector: FlowCollector<RemoveResult>) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            removeResults.receiveAsFlow().collect(collector)
        }
    }

    /**
     * Fires on every ACTION_REFRESH_USER_FOLDER notification, whichever project or screen caused
     * it, because moveToFolder publishes nothing to a channel here.
     */
    override fun observeMoveToFolderResult(collector: () -> Unit, fragment: Fragment) {
        actionNotifier.observe(NotifierActions.ACTION_REFRESH_USER_FOLDER)
            .onEach { collector() }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
    }

    override fun launchOptionsMenu(fragment: Fragment, project: FileItem.Project) {
        // Scoped to the activity, so the bottom sheet and this fragment reach the same instance.
        val optionMenuSharedViewModel = fragment.getActivityViewModel<OptionMenuSharedViewModel>()

        // The last argument is the cover aspect ratio, computed in floating point. For example,
        // 1080 by 1920 gives 0.5625.
        launchers.lazyOptionsMenuLauncher.value.show(
            optionMenuSharedViewModel,
            fragment,
            analyticParams,
            project.id,
            OptionMenuCreator.Params.Project(
                Destination.General,
                null, null, project.isPublic, true, false, false,
                false, false, false, false, true, ItemType.PROJECT,
                project.cover
            ),
            "long_press",
            project.name,
            project.width.toFloat() / project.height
        )

        // Clearing first drops a listener left over from an earlier project, so the result reaches
        // the one bound to this project. Binding it to viewLifecycleOwner removes it when the view
        // is destroyed.
        fragment.childFragmentManager.clearFragmentResultListener("OptionMenuBottomSheetFragment.RESULT_KEY")
        fragment.childFragmentManager.setFragmentResultListener(
            "OptionMenuBottomSheetFragment.RESULT_KEY",
            fragment.viewLifecycleOwner,
            OptionMenuResultListener(fragment, this, project)
        )
    }

    /**
     * Suspends until the upgrade flow finishes. Callers treat a true result as full access and
     * false as a reason to abort silently.
     */
    private suspend fun launchSubscriptionUpgrade(fragment: Fragment, sourceAnalyticsParam: String, savedFrom: String): Boolean {
        return launchers.lazySubscriptionUpgradeLauncher.value.launchUpgrade(
            fragment.activity,
            fragment.viewLifecycleOwner.lifecycleScope,
            sourceAnalyticsParam,
            analyticParams.action,
            savedFrom,
        )
    }

    /**
     * Free projects download at once. Premium ones download only if the upgrade returns true;
     * otherwise nothing happens and no result is emitted.
     */
    private suspend fun downloadProject(fragment: Fragment, project: FileItem.Project) {
        if (!project.isPremium) {
            startProjectsDownloading(fragment, listOf(project))
            return
        }

        val isFullAccessed = launchSubscriptionUpgrade(
            fragment = fragment,
            sourceAnalyticsParam = analyticParams.source,
            savedFrom = "my_folders_premium_item"
        )

        if (isFullAccessed) {
            startProjectsDownloading(fragment, listOf(project))
        }
    }

    /**
     * The analytics params are copied with sid replaced by the menu item's sid. Every outcome,
     * failures included, goes to duplicateResults.
     */
    private suspend fun duplicate(fragment: Fragment, item: FileItem, source: String, onNonPremium: Boolean) {
        val result = managers.lazyFilesDuplicateManager.value.duplicate(
            fragment,
            item,
            analyticParams.copy(sid = source),
            onNonPremium,
            true
        )

        duplicateResults.send(result)
    }

    /**
     * The gate checks the menu item's isPremiumAction, not project.isPremium. If the upgrade is
     * declined, nothing is sent to duplicateResults, so observers see no result at all.
     */
    private suspend fun handleDuplicateAction(fragment: Fragment, project: FileItem.Project, source: String, isPremium: Boolean) {
        if (!isPremium) {
            duplicate(fragment, project, source, onNonPremium = false)
            return
        }

        val isFullAccessed = launchSubscriptionUpgrade(
            fragment = fragment,
            sourceAnalyticsParam = "save_project_recent_projects_duplication",
            savedFrom = "project_duplicate"
        )

        if (!isFullAccessed) {
            return
        }

        duplicate(fragment, project, source, onNonPremium = false)
    }

    /**
     * Uses the same premium gate and savedFrom value as downloadProject. The RECENT_PROJECTS
     * constant is passed as the source alongside the menu sid.
     */
    private suspend fun handleProjectPosting(fragment: Fragment, project: FileItem.Project, source: String) {
        if (!project.isPremium) {
            managers.lazyCloudProjectActionManager.value
                .postProject(project, SourceParam.RECENT_PROJECTS.value, source)
            return
        }

        val isFullAccessed = launchSubscriptionUpgrade(
            fragment = fragment,
            sourceAnalyticsParam = analyticParams.source,
            savedFrom = "my_folders_premium_item"
        )

        if (isFullAccessed) {
            managers.lazyCloudProjectActionManager.value
                .postProject(project, SourceParam.RECENT_PROJECTS.value, source)
        }
    }

    /**
     * The third argument is fixed to false for this menu. The result is published whether or not
     * removal succeeded.
     */
    private suspend fun performDelete(fragment: Fragment, project: FileItem.Project, source: String) {
        val result = managers.lazyFilesRemoveManager.value.remove(
            fragment,
            project,
            false,
            analyticParams.copy(sid = source)
        )

        // On RemoveFailed, the project upload worker is started before the failure reaches
        // observers.
        if (result is RemoveResult.RemoveFailed) {
            launchers.lazyProjectUploadWorkerLauncher.value.start()
        }

        removeResults.send(result)
    }

    /**
     * ProjectsExporter is fetched as an activity-scoped view model, so the export outlives this
     * fragment's own view model store. analyticParams.source fills the first two export arguments.
     */
    private fun startProjectsDownloading(fragment: Fragment, list: List<FileItem.Project>) {
        managers.lazyFilesDownloadManager.value.download(
            fragment,
            fragment.getActivityViewModel<ProjectsExporter>(),
            list,
            ProjectExportArguments(
                analyticParams.source,
                analyticParams.source,
                analyticParams.action,
                analyticParams.sid,
                analyticParams.origin,
            )
        )
    }

    /**
     * The action manager stays a Lazy and is resolved only in the branches that call it. Option
     * types not listed fall through to Unit and are ignored.
     */
    private suspend fun handleOptionMenuActions(fragment: Fragment, project: FileItem.Project, item: OptionItem) {
        val manager = managers.lazyCloudProjectActionManager
        val source = item.sid

        when (item.type) {
            OptionType.DUPLICATE -> handleDuplicateAction(fragment, project, source, item.isPremiumAction)
            OptionType.DOWNLOAD -> downloadProject(fragment, project)
            // The rename call suspends, and its result is then queued for observeRenameResult.
            OptionType.RENAME -> renameResults.send(manager.value.rename(project, source, analyticParams.source))
            OptionType.DELETE -> performDelete(fragment, project, source)
            OptionType.POST_TO_RENLENEX -> handleProjectPosting(fragment, project, source)
            // The project's current parentFolderId is passed along with the single-item list.
            // Completion is signalled only through the notifier watched in
            // observeMoveToFolderResult.
            OptionType.MOVE_TO_FOLDER -> manager.value.moveToFolder(source, listOf(project), project.parentFolderId, "move_to_folder_recent_projects")
            OptionType.SHARE_WITH -> manager.value.shareWith(
                fragment, project.id, true,
                ShareWithArguments.AnalyticsParams(
                    analyticParams.sid, analyticParams.source, analyticParams.action,
                    "click", map(project)
                )
            )

            OptionType.COPY_LINK -> manager.value.copyLink(fragment, project.id)
            else -> Unit
        }
    }

    /**
     * Each Lazy is created on its first value access and the same instance is reused after that.
     */
    class ManagerHolder(
        val lazyFilesDownloadManager: Lazy<FilesDownloadManager>,
        val lazyFilesDuplicateManager: Lazy<FilesDuplicateManager>,
        val lazyFilesRemoveManager: Lazy<FilesRemoveManager>,
        val lazyCloudProjectActionManager: Lazy<CloudProjectActionManager>,
    )

    class LauncherHolder(
        val lazyOptionsMenuLauncher: Lazy<OptionMenuLauncher>,
        val lazyProjectUploadWorkerLauncher: Lazy<ProjectUploadWorkerLauncher>,
        val lazySubscriptionUpgradeLauncher: Lazy<SubscriptionUpgradeLauncher>,
    )

    /**
     * Holds the fragment and project from the launchOptionsMenu call, so the action runs against
     * the project that was long-pressed.
     */
    private class OptionMenuResultListener(
        private val fragment: Fragment,
        private val launcher: RealCloudProjectOptionsLauncher,
        private val project: FileItem.Project
    ) : FragmentResultListener {
        override fun onFragmentResult(requestKey: String, bundle: Bundle) {
            // The result is read as a plain Parcelable. A null bundle entry or any other type
            // fails the OptionItem check and triggers no action.
            val result = bundle.getParcelable<Parcelable>("OptionMenuBottomSheetFragment.ACTION_RESULT")

            if (result is OptionItem) {
                // Runs in the fragment's lifecycle scope rather than the view's, so an action
                // keeps going if the view is torn down while the fragment lives.
                fragment.lifecycleScope.launch { launcher.handleOptionMenuActions(fragment, project, result) }
            }

            // The stored result is cleared after every delivery, handled or not, so it cannot be
            // delivered again.
            fragment.childFragmentManager.clearFragmentResult("OptionMenuBottomSheetFragment.RESULT_KEY")
        }
    }
}
