/*
 * Shows the project editor's cloud-project dialogs and passes access, availability and action
 * lookups straight to ActionsValidator. Each show method builds a new DialogFragment, puts its
 * inputs into the arguments Bundle under string keys and shows it with a tag. It skips the whole
 * step when the FragmentManager has already saved its state. Storage info runs in a coroutine
 * started on the given LifecycleOwner, because one branch must first fetch the subscription plan,
 * and the action's kind picks which of two dialogs appears.
 */
package com.renlenex.userProjects.internal.projectEditorActions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig
import com.renlenex.userProjects.api.projectEditorActions.CloudProjectActionMenuParams
import com.renlenex.userProjects.internal.projectEditorActions.authorization.CloudProjectNotAuthorizedDialog
import com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionMenu.CloudProjectActionMenuDialog
import com.renlenex.userProjects.internal.projectEditorActions.projectEditorStorage.CloudProjectStorageInfoDialog
import com.renlenex.userProjects.internal.storageInfo.storageinfodialog.storageinfobottomsheet.StorageInfoBottomSheetDialog
import garteto.actionsvalidator.ActionsValidator
import garteto.cloudprojectaction.CloudProjectAction
import garteto.coroutines.CoroutineLauncher.launch
import garteto.projecteditoractions.ProjectEditorActionsManager
import garteto.subscriptionplan.SubscriptionPlanManager

internal class RealProjectEditorActionsManager(
    private val actionsValidator: ActionsValidator,
    private val subscriptionPlanManager: SubscriptionPlanManager
) : ProjectEditorActionsManager {

    /**
     * The touch point is handed to the validator unchanged, so the returned action decides which
     * storage dialog showCloudProjectStorageInfo later opens.
     */
    override suspend fun getCloudProjectAction(touchPoint: StorageFullPopupConfig.TouchPoint): CloudProjectAction =
        actionsValidator.getCloudProjectAction(touchPoint)

    override suspend fun checkAccess(): Boolean = actionsValidator.checkAccess()

    override suspend fun checkAvailability(): Boolean = actionsValidator.checkAvailability()

    override fun showNotAuthorizedDialog(fragmentManager: FragmentManager, sourceSid: String) {
        // Committing a fragment after the manager has saved state throws IllegalStateException, so
        // the dialog is silently dropped instead.
        if (fragmentManager.isStateSaved()) return

        val dialog = CloudProjectNotAuthorizedDialog()
        dialog.arguments = Bundle().apply {
            putString("ARG_SOURCE_SID", sourceSid)
        }
        dialog.show(fragmentManager, "CloudProjectNotAuthorizedDialog")
    }

    override fun showActionMenu(fragmentManager: FragmentManager, params: CloudProjectActionMenuParams) {
        if (fragmentManager.isStateSaved()) return

        val dialog = CloudProjectActionMenuDialog()
        // bundleOf throws IllegalArgumentException for values a Bundle cannot hold, so params must
        // stay a Bundle-storable type.
        dialog.arguments = bundleOf("CloudProjectActionMenuDialog.KEY_ARGS" to params)
        dialog.show(fragmentManager, "CloudProjectActionMenuDialog")
    }

    override fun showCloudProjectStorageInfo(
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        action: CloudProjectAction.Storage,
        sourceSid: String
    ) {
        // The check runs inside the coroutine, since the launch may execute after the caller
        // returns and the state can change in between.
        launch(lifecycleOwner) {
            if (fragmentManager.isStateSaved()) return@launch

            // Unspecified needs a suspending plan lookup before showing; WithStorageInfo already
            // carries the data the bottom sheet needs.
            when (val storageTouchPoint = action.kind) {
                CloudProjectAction.Storage.Kind.Unspecified -> {
                    launchCloudProjectStorageInfoDialog(
                        subscriptionPlanManager = subscriptionPlanManager,
                        fragmentManager = fragmentManager,
                        storageTouchPoint = action,
                        sourceSid = sourceSid
                    )
                }

                is CloudProjectAction.Storage.Kind.WithStorageInfo -> {
                    // The analytics source, the passed sid and the fixed label travel with the
                    // storage info so the bottom sheet has everything it shows and reports.
                    val storageInfoDialogArgs: StorageInfoBottomSheetDialog.Arguments =
                        StorageInfoBottomSheetDialog.Arguments.AutoSaveTouchPointArgs(
                            true,
                            storageTouchPoint.isAutoSaveEnabled,
                            StorageInfoBottomSheetDialog.Arguments.AnalyticsParams(
                                SourceParam.SAVE_PROJECT_EDITOR.getValue(),
                                sourceSid,
                                "storage_full_autosave"
                            ),
                            storageTouchPoint.storageInfo
                        )
                    val dialog = StorageInfoBottomSheetDialog()
                    dialog.arguments = bundleOf("StorageInfoBottomSheetDialog.ARGS_KEY" to storageInfoDialogArgs)
                    dialog.show(fragmentManager, "StorageInfoBottomSheetDialog.TAG")
                }
            }
        }
    }

    companion object {

        /**
         * Kept in the companion and given the manager as a parameter, so it reads no instance
         * state.
         */
        private suspend fun launchCloudProjectStorageInfoDialog(
            subscriptionPlanManager: SubscriptionPlanManager,
            fragmentManager: FragmentManager,
            storageTouchPoint: CloudProjectAction.Storage,
            sourceSid: String
        ) {
            // This call suspends, so the fragment manager may save its state while it waits; that
            // is why the state check repeats just before showing.
            val subscriptionPlan = subscriptionPlanManager.getSubscriptionPlan()
            val touchPoint = storageTouchPoint.touchPoint

            val dialog = CloudProjectStorageInfoDialog()
            dialog.arguments = bundleOf(
                "CloudProjectStorageInfoDialog.ARG_SOURCE_SID" to sourceSid,
                "CloudProjectStorageInfoDialog.ARG_TOUCH_POINT" to touchPoint.value,
                "CloudProjectStorageInfoDialog.ARG_SUBSCRIPTION_PLAN" to subscriptionPlan,
            )

            // The earlier check in the coroutine is not enough here, because of the suspension
            // above.
            if (fragmentManager.isStateSaved()) return
            dialog.show(fragmentManager, "CloudProjectStorageInfoDialog.TAG")
        }
    }
}
