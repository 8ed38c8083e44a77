/*
 * Shows the dialog telling the user a folder limit was reached and reports what happens to it
 * through PopupAnalytics. RealUserFilesPopupLauncher asks SubscriptionPlanProvider whether the
 * user is a prosumer. That answer picks the analytics location string, the message text and which
 * buttons appear. Every analytics call carries that location along with source, sourceSid and
 * origin from PopupAnalyticsParams.
 */
package com.renlenex.userProjects.internal.files.popups

import android.content.Context
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import garteto.analytics.PopupAnalytics
import garteto.popups.PopupAnalyticsParams
import garteto.subscription.SubscriptionPlanProvider

class RealUserFilesPopupLauncher(
    private val subscriptionPlanProvider: SubscriptionPlanProvider,
    private val sharingDependency: PopupAnalytics
) : UserFilesPopupsLauncher {

    override suspend fun launchFolderLimitReachedDialog(
        context: Context,
        params: PopupAnalyticsParams,
        subscriptionUpgradeListener: (String) -> Unit
    ) {
        // Android requires view work on the main thread, so the dialog is built and shown there.
        // The call returns once the dialog is shown, not when the user answers it.
        withContext(Dispatchers.Main) {
            val userSubscriptionPlanInfo = subscriptionPlanProvider.getPlanInfo()
            val isProsumer = userSubscriptionPlanInfo.isProsumer
            // A prosumer gets the location ending in _prosumer; any other plan gets the plain one.
            val location = if (isProsumer) "save_project_folder_limit_reached_prosumer" else "save_project_folder_limit_reached"
            val dialog = AlertDialog.Builder(context, R.style.AddToFolderDialog)
            dialog.setTitle(R.string.space_reached_title)
            // This fires only when the dialog is cancelled, not for the dismiss done by the
            // negative button.
            dialog.setOnCancelListener {
                sharingDependency.trackPopupCancelled(location, params.source, params.sourceSid, params.origin)
            }
            // Non-prosumers get Cancel plus an upgrade button that tracks the click and passes
            // location to subscriptionUpgradeListener. Prosumers get one confirm button and no
            // upgrade path.
            if (!isProsumer) {
                dialog.setMessage(R.string.create_folder_dialog_limit_reached_description)
                dialog.setNegativeButton(R.string.createteam_cancel_btn) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                dialog.setPositiveButton(R.string.upgrade_project_limit_reached_cta) { _, _ ->
                    sharingDependency.trackUpgradeClicked(location, params.source, params.sourceSid, params.origin)
                    subscriptionUpgradeListener(location)
                }
            } else {
                dialog.setMessage(R.string.create_folder_dialog_limit_reached_prosumer_description)
                dialog.setPositiveButton(R.string.create_folder_dialog_limit_reached_cta_prosumer) { _, _ ->
                    sharingDependency.trackPopupConfirmed(location, params.source, params.sourceSid, params.origin)
                }
            }

            val alertDialog = dialog.create()
            alertDialog.show()
            // Shown is tracked only after show() has run.
            sharingDependency.trackPopupShown(location, params.source, params.sourceSid, params.origin)
        }
    }

}
