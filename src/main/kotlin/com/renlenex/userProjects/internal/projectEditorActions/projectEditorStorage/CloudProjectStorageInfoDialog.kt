/*
 * Builds an AlertDialog from its arguments: an optional subscription plan, a touch point, and a
 * source sid that keys the view model. The got-it button is always there, and the upgrade button
 * only when the plan isn't at its maximum; both report analytics with the user's subscribed state.
 * The dialog is returned at once, and its title and message may be replaced later from the view
 * model's UI config.
 */
package com.renlenex.userProjects.internal.projectEditorActions.projectEditorStorage

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.studio.R
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.userProjects.api.subscriptionPlan.UserSubscriptionPlanInfo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The editor's storage-full popup (the project is kept here for now): the plan that the user may upgrade to, or got it. */
internal class CloudProjectStorageInfoDialog : DialogFragment() {
    private val viewModel: CloudProjectStorageInfoViewModel by viewModel {
        parametersOf(requireArguments().getString("CloudProjectStorageInfoDialog.ARG_SOURCE_SID").orEmpty())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val plan = BundleCompat.getParcelable(requireArguments(), "CloudProjectStorageInfoDialog.ARG_SUBSCRIPTION_PLAN", UserSubscriptionPlanInfo::class.java)
        val touchPoint = requireArguments().getString("CloudProjectStorageInfoDialog.ARG_TOUCH_POINT").orEmpty()
        // A missing plan counts as not subscribed.
        val isPremium = plan?.isSubscribed == true
        val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.cloud_project_storage_full_title)
            .setMessage(R.string.storage_full_message)
            .setNegativeButton(R.string.cloud_project_storage_full_ok) { _, _ -> viewModel.sendStorageActionAnalytics("got_it", isPremium) }
            .create()
        // A null plan, or one whose isMaxPurchased is false, shows the upgrade button; only
        // isMaxPurchased true hides it.
        if (plan?.isMaxPurchased != true) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.cloud_project_storage_full_upgrade)) { _, _ ->
                viewModel.sendStorageActionAnalytics("upgrade", isPremium)
                val launcher = viewModel.subscriptionUpgradeLauncher
                // The upgrade screen is launched on the activity's scope with the editor source,
                // the view model's sid and the touch point.
                launcher.launch(requireActivity(), requireActivity().lifecycleScope,
                    launcher.createScreenParams(SourceParam.EDITOR.value, viewModel.sourceSid, touchPoint))
            }
        }
        lifecycleScope.launch {
            // Runs after the dialog is returned; without an upgraded plan the default texts stay,
            // and a null title or message keeps its default.
            val upgrade = viewModel.getUiConfig(plan).upgradedPlan ?: return@launch
            upgrade.title?.let(dialog::setTitle)
            upgrade.message?.let(dialog::setMessage)
        }
        return dialog
    }
}
