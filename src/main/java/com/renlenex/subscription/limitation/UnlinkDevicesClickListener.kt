/*
 * Handles confirmation of the unlink dialog: when offline it shows a no-internet alert. It then
 * shows the processing and overlay views and asks the view model to unlink the fragment's selected
 * device IDs for the current order.
 */
package com.renlenex.subscription.limitation

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renlenex.studio.reusableviews.alertview.AlertType
import garteto.network.NetworkUtils

public class UnlinkDevicesClickListener(private val activity: FragmentActivity, private val fragment: DeviceLimitationFragment): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = activity
        if (!NetworkUtils.isNetworkAvailable(context)) {
            this.fragment.alertView?.let { alertView ->
                alertView.setAlertType(AlertType.NO_INTERNET)
                alertView.setAlertMessage(this.fragment.getString(R.string.network_error))
                alertView.show()
            }
        }

        // UnlinkResultObserver hides these views through hideProcessingViews in each of its result
        // branches.
        this.fragment.processingView.visibility = View.VISIBLE
        this.fragment.transparentView.visibility = View.VISIBLE
        val viewModel = this.fragment.limitationViewModel
        val list = this.fragment.selectedDeviceIds
        val limitationInfo = this.fragment.limitationInfo
        val orderId: String = limitationInfo?.orderId ?: ""
        viewModel.unlinkDevices(orderId, list)
    }

}
