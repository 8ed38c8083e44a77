/*
 * Reacts to the outcome of an unlink request. Success starts subscription validation and observes
 * it, and a limit error shows the device limit. Every other value, null included, shows a network
 * or general error. Each path then disables the button, clears the adapter's selections and logs
 * the unlink with the devices left linked.
 */
package com.renlenex.subscription.limitation

import android.graphics.Color
import com.renlenex.studio.reusableviews.alertview.AlertType
import com.renlenex.subscription.LimitationUnlinkResult
import garteto.callbacks.FragmentCallback
import androidx.lifecycle.Observer
import garteto.network.NetworkUtils

class UnlinkResultObserver(private val fragment: DeviceLimitationFragment) : Observer<LimitationUnlinkResult?> {

    override fun onChanged(result: LimitationUnlinkResult?) {
        // Devices that stay linked after the selected ones are unlinked
        val remainingDevices = fragment.devices
            .filter { info -> !this.fragment.selectedDeviceIds.contains(info.deviceId) }

        // The branch's last expression, "success" or "fail", becomes the button name sent to
        // analytics.
        val buttonName = when (result) {
            LimitationUnlinkResult.SUCCESS -> {
                val viewModel = this.fragment.limitationViewModel
                viewModel.validateSubscription()
                // The validation result is observed with the view's lifecycle owner, so the
                // observer is removed when the fragment's view is destroyed.
                this.fragment.limitationViewModel.subscriptionValidated.observe(this.fragment.viewLifecycleOwner, FragmentCallback(this.fragment, 1))
                // isAdded guards getString, which needs the fragment attached to a context.
                if (this.fragment.isAdded) {
                    this.fragment.alertView?.let { alertView ->
                        alertView.setAlertType(AlertType.SUCCESS)
                        alertView.setAlertMessage(this.fragment.getString(2132019624))
                        alertView.show()
                    }
                }
                this.fragment.buttonView.isEnabled = false
                this.fragment.hideProcessingViews()
                this.fragment.buttonView.background = DeviceLimitationFragment.createButtonBackground(Color.parseColor("#cccccc"))
                "success"
            }

            LimitationUnlinkResult.LIMIT_ERROR -> {
                this.fragment.hideProcessingViews()
                if (this.fragment.isAdded) {
                    this.fragment.alertView?.let { alertView ->
                        alertView.setAlertType(AlertType.INFO)
                        // The unlink_fail text is a format string filled with the fragment's
                        // device limit.
                        alertView.setAlertMessage(String.format(this.fragment.getString(R.string.unlink_fail), this.fragment.deviceLimit))
                        alertView.show()
                    }
                }
                "fail"
            }

            else -> {
                this.fragment.hideProcessingViews()
                if (this.fragment.isAdded) {
                    // Network state is checked only here, to tell an offline failure apart from a
                    // general one.
                    if (!NetworkUtils.isNetworkAvailable(this.fragment.activity)) {
                        this.fragment.alertView?.let { alertView ->
                            alertView.setAlertType(AlertType.NO_INTERNET)
                            alertView.setAlertMessage(this.fragment.getString(R.string.network_error))
                            alertView.show()
                        }
                    } else {
                        this.fragment.alertView?.let { alertView ->
                            alertView.setAlertType(AlertType.ERROR)
                            alertView.setAlertMessage(this.fragment.getString(R.string.unlink_general_error))
                            alertView.show()
                        }
                    }
                }
                "fail"
            }
        }

        // This repeats the step from the success branch for every outcome, so failures also leave
        // the button disabled.
        this.fragment.buttonView.isEnabled = false

        this.fragment.deviceAdapter?.notifyDataSetChanged()
        this.fragment.deviceAdapter?.apply {
            // Rebuilds selections from the adapter's items: every device except the current one
            // gets an unselected state, and the current device gets no entry.
            selectionStates = items.filterNot { it.isCurrentDevice }.map { ProjectHistoryToCloudManager.SelectionState(it.deviceId, false) }
        }

        this.fragment.buttonView.background = DeviceLimitationFragment.createButtonBackground(Color.parseColor("#cccccc"))

        // The projectId parameter carries device IDs, namely those of the devices left linked.
        fragment.analyticsViewModel.trackDeviceUnlink(
            coreParams = fragment.analyticCoreParams,
            page = "main",
            projectId = remainingDevices.map { info -> info.deviceId }.toTypedArray(),
            buttonName = buttonName
        )
    }
}
