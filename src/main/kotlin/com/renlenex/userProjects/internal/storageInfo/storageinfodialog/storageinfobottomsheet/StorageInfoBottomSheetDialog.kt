/*
 * Shows a bottom sheet that tells the user their storage is full, reading its touch point from the
 * fragment arguments. An upload touch point picks the prosumer or the general message, and an
 * autosave touch point shows its range's own message when it has one. The upgrade button, hidden
 * for prosumers, opens the subscription offer with that touch point's analytics and then closes
 * the sheet.
 */
package com.renlenex.userProjects.internal.storageInfo.storageinfodialog.storageinfobottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renlenex.userProjects.api.storageUsageInfo.config.AutoSaveStorageInfoConfig
import com.renlenex.userProjects.internal.storageInfo.storageinfodialog.R
import garteto.subscriptionoffer.SubscriptionUpgradeLauncher
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

/** The storage-full sheet at an upload: the storage is full, and a user without the top plan may upgrade for more. */
class StorageInfoBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Sealed, so the upgrade click can read analytics from each kind of touch point in an
     * exhaustive when with no else branch.
     */
    sealed interface Arguments : Parcelable {
        @Parcelize
        data class UploadTouchPointArgs(
            val canUpload: Boolean,
            val isProsumer: Boolean,
            val analyticsParams: AnalyticsParams,
            val subscriptionStatus: String,
            val canDuplicate: Boolean,
        ) : Arguments

        /** The editor's autosave hit the storage: the usage range's texts. */
        @Parcelize
        data class AutoSaveTouchPointArgs(
            val canUpload: Boolean,
            val isAutoSaveEnabled: Boolean,
            val analyticsParams: AnalyticsParams,
            val storageInfo: AutoSaveStorageInfoConfig.StorageInfoPerRange,
        ) : Arguments

        @Parcelize
        data class AnalyticsParams(val source: String, val origin: String, val touchPoint: String) : Parcelable
    }

    /**
     * Resolved from Koin lazily, on its first use in the upgrade click.
     */
    private val upgradeLauncher: SubscriptionUpgradeLauncher by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.storage_info_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments missing under this key, or not of type Arguments, close the sheet at once
        // instead of showing it with no touch point.
        val args = BundleCompat.getParcelable(requireArguments(), "StorageInfoBottomSheetDialog.ARGS_KEY", Arguments::class.java) ?: return dismiss()
        val message = view.findViewById<TextView>(R.id.storage_info_message)
        // Only an upload touch point can mark a prosumer, so an autosave touch point always shows
        // the upgrade button.
        val isProsumer = args is Arguments.UploadTouchPointArgs && args.isProsumer
        // An autosave range with no message of its own falls back to the general storage-full
        // text.
        if (args is Arguments.AutoSaveTouchPointArgs && args.storageInfo.message != null) message.text = args.storageInfo.message
        else message.setText(if (isProsumer) R.string.storage_full_message_prosumer else R.string.storage_full_message)
        view.findViewById<View>(R.id.storage_info_upgrade).apply {
            visibility = if (isProsumer) View.GONE else View.VISIBLE
            setOnClickListener {
                val params = when (args) {
                    is Arguments.UploadTouchPointArgs -> args.analyticsParams
                    is Arguments.AutoSaveTouchPointArgs -> args.analyticsParams
                }
                upgradeLauncher.launch(requireActivity(), lifecycleScope, upgradeLauncher.createScreenParams(params.source, params.origin, params.touchPoint))
                // The sheet closes once the offer screen has been launched.
                dismiss()
            }
        }
    }
}
