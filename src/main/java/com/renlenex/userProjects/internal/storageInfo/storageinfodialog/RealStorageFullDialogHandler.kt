/*
 * Chooses and shows the response when a project hits its storage limit: a storage-info bottom
 * sheet, a subscription offer screen, or an alert dialog. handleStorageReachedAction gates on the
 * fragment being attached and on dialogShown, then runs in a coroutine tied to the fragment, loads
 * the user's plan info and picks one path. getPopupConfig supplies remotely configured popup text
 * and the offer switch, and getPopupEventName names the analytics event sent after the alert
 * dialog appears. The alert's cancel, dismiss and positive-button listeners all receive this
 * handler instance.
 */
package com.renlenex.userProjects.internal.storageInfo.storageinfodialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.storageUsageInfo.config.PopUp
import com.renlenex.userProjects.api.storageUsageInfo.storagefulldialog.StorageFullDialogParams
import com.renlenex.userProjects.api.subscriptionPlan.UserSubscriptionPlanInfo
import com.renlenex.userProjects.internal.storageInfo.storageinfodialog.storageinfobottomsheet.StorageInfoBottomSheetDialog
import garteto.bundle.BundleBuilder
import garteto.coroutines.CoroutineLauncher
import garteto.driveanalytics.SharingDependency
import garteto.lifecycle.LifecycleOwners
import garteto.listeners.StorageFullCancelListener
import garteto.storageconfig.StorageUsageConfigProvider
import garteto.storagedialog.StorageFullDialogHandler
import garteto.storagefulldialog.StorageFullDismissListener
import garteto.storagefulldialog.StorageFullNegativeListener
import garteto.subscriptionoffer.SubscriptionUpgradeLauncher
import garteto.subscriptionplan.SubscriptionPlanManager

class RealStorageFullDialogHandler(
    val storageUsageConfigProvider: StorageUsageConfigProvider,
    val subscriptionPlanManager: SubscriptionPlanManager,
    val subscriptionOfferScreenLauncher: SubscriptionUpgradeLauncher,
    val driveCommonAnalyticsManager: SharingDependency
) : StorageFullDialogHandler {

    /**
     * Set to true only on the alert-dialog path; the bottom-sheet and offer paths leave it false,
     * so those can be triggered again. This class never resets it, but it is public and the
     * listeners hold the handler.
     */
    var dialogShown = false

    override fun handleStorageReachedAction(fragment: Fragment, params: StorageFullDialogParams) {
        // Both checks run before any async work, so a detached fragment or an already shown alert
        // does nothing at all.
        if (!fragment.isAdded) return
        if (dialogShown) return

        CoroutineLauncher.launch(fragment) {
            // Suspends here; everything below depends on this plan info.
            val subscriptionPlanInfo: UserSubscriptionPlanInfo = subscriptionPlanManager.getSubscriptionPlanInfo()
            // A touch point is only looked up when cloud storage is enabled; otherwise it is null
            // and the popup path is taken.
            val uploadTouchPoint = if (subscriptionPlanInfo.isCloudStorageEnabled) storageUsageConfigProvider.getUploadTouchPointConfig(subscriptionPlanInfo.subscriptionStatus) else null

            if (uploadTouchPoint != null) {
                // Checked again because the coroutine may resume after the fragment was detached,
                // and childFragmentManager throws on a detached fragment.
                if (fragment.isAdded) {
                    val args = StorageInfoBottomSheetDialog.Arguments.UploadTouchPointArgs(
                        params.canUpload,
                        subscriptionPlanInfo.isProsumer,
                        StorageInfoBottomSheetDialog.Arguments.AnalyticsParams(
                            params.analyticsParams.source,
                            params.analyticsParams.origin,
                            "storage_full_upload"
                        ),
                        subscriptionPlanInfo.subscriptionStatus,
                        params.canDuplicate
                    )
                    StorageInfoBottomSheetDialog().apply {
                        arguments = BundleBuilder.bundleOf(Pair("StorageInfoBottomSheetDialog.ARGS_KEY", args))
                        show(fragment.childFragmentManager, "StorageInfoBottomSheetDialog.TAG")
                    }
                }
                // Returns even when the sheet was skipped, so a touch point never falls back to
                // the offer screen or the alert dialog.
                return@launch
            } else {
                // Null whenever cloud storage is disabled, which sends that case straight to the
                // alert dialog with resource strings.
                val popupConfig: PopUp? = getPopupConfig(params.popupType, subscriptionPlanInfo)
                if (popupConfig != null && popupConfig.showSubscriptionOffer) {
                    val activity = fragment.activity
                    // With no activity, or a finishing one, nothing is shown and there is no
                    // fallback dialog.
                    if (activity != null && !activity.isFinishing) {
                        CoroutineLauncher.launch(fragment) {
                            val cloudLimitReached = "cloud-projects-file-limit-reached"

                            subscriptionOfferScreenLauncher.launch(
                                activity,
                                LifecycleOwners.getLifecycleScope(fragment),
                                subscriptionOfferScreenLauncher.createScreenParams(
                                    params.analyticsParams.source,
                                    params.analyticsParams.origin,
                                    cloudLimitReached
                                )
                            )
                        }
                    }
                } else {
                    val isProsumer = subscriptionPlanInfo.isProsumer

                    // A missing context ends the coroutine silently, before the flag or analytics
                    // are touched.
                    val context = fragment.context ?: return@launch

                    // Each text prefers the popup config and falls back to a resource; a config
                    // present with showSubscriptionOffer false still lands here and supplies its
                    // text.
                    val title = popupConfig?.title

                        ?: fragment.resources.getString(R.string.storage_full_title)
                    val message = popupConfig?.message

                        ?: if (isProsumer) {
                            fragment.resources.getString(R.string.storage_full_message_prosumer)
                        } else {
                            fragment.resources.getString(R.string.storage_full_message)
                        }
                    val positionButtonText = popupConfig?.positiveButtonText

                        ?: if (isProsumer) {
                            fragment.resources.getString(R.string.storage_full_ok_button)
                        } else {
                            fragment.resources.getString(R.string.storage_full_upgrade_button)
                        }
                    val alertDialogBuilder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                        .setTitle(title)
                        .setMessage(message)
                        .setOnCancelListener(StorageFullCancelListener(this@RealStorageFullDialogHandler, 1))
                        .setOnDismissListener(
                            StorageFullDismissListener(
                                this@RealStorageFullDialogHandler,
                                params,
                                isProsumer
                            )
                        )
                        .setPositiveButton(
                            positionButtonText,
                            StorageFullPositiveListener(
                                this@RealStorageFullDialogHandler,
                                fragment,
                                params,
                                isProsumer
                            )
                        )
                    // Prosumers get a single button, so a negative button and its text exist only
                    // for other users.
                    if (!isProsumer) {
                        val negativeButtonText = popupConfig?.negativeButtonText

                            ?: fragment.resources.getString(R.string.storage_full_cancel)
                        alertDialogBuilder.setNegativeButton(negativeButtonText, StorageFullNegativeListener())
                    }
                    alertDialogBuilder.create().show()
                    // Set after show(), so a second call made while this coroutine was still
                    // suspended can also reach this point.
                    dialogShown = true
                    // For example, a non-prosumer with source type DUPLICATE sends
                    // "save_project_storage_full_duplicate".
                    driveCommonAnalyticsManager.trackStorageFullDialog(
                        getPopupEventName(isProsumer, params.popupSourceType),
                        params.analyticsParams.sessionId, params.analyticsParams.origin, params.analyticsParams.sourceSid
                    )
                }
            }
        }
    }

    private suspend fun getPopupConfig(type: PopUp.Type, subscriptionPlanInfo: UserSubscriptionPlanInfo): PopUp? {
        if (!subscriptionPlanInfo.isCloudStorageEnabled) {
            return null
        }
        val storageUsageConfig = storageUsageConfigProvider.getStorageUsageConfig(subscriptionPlanInfo.subscriptionStatus)
        // Takes the first popup whose type matches; if the config or its popUps list is null, the
        // result is null.
        return storageUsageConfig?.popUps?.firstOrNull { it.type == type }
    }

    companion object {
        /**
         * The prosumer flag overrides the source type: a prosumer always yields
         * "save_project_storage_full_prosumer", while for others the when covers both source
         * types.
         */
        fun getPopupEventName(isProsumer: Boolean, type: StorageFullDialogParams.PopupSourceType): String {
            return if (isProsumer) {
                "save_project_storage_full_prosumer"
            } else {
                when (type) {
                    StorageFullDialogParams.PopupSourceType.UPLOAD -> "save_project_storage_full_upload"
                    StorageFullDialogParams.PopupSourceType.DUPLICATE -> "save_project_storage_full_duplicate"
                }
            }
        }
    }
}
