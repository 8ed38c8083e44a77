/*
 * Handles the fetched device list: it hides the progress view and closes the screen when the list
 * is empty. Otherwise it logs the view, orders and stores the devices, and prepares the recycler
 * view. It then requests last-used data and observes it with a DeviceListAdapterObserver built on
 * the same sorted list.
 */
package com.renlenex.subscription.limitation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.Observer
import garteto.subscription.DeviceInfo
import java.util.Collections

class DeviceListObserver(private val fragment: DeviceLimitationFragment) : Observer<List<DeviceInfo>> {

    override fun onChanged(deviceList: List<DeviceInfo>) {
        this.fragment.progressViewContainer.visibility = View.GONE
        // Without limitation info, nothing past hiding the progress view runs and the screen stays
        // open.
        val limitationInfo = this.fragment.limitationInfo ?: return
        if (deviceList.isNotEmpty()) {
            val analyticsViewModel = this.fragment.analyticsViewModel
            val analyticCoreParams = this.fragment.analyticCoreParams

            analyticsViewModel.trackDeviceLimitationView(
                coreParams = analyticCoreParams,
                orderId = limitationInfo.orderId,
                deviceIds = deviceList.map { deviceInfo -> deviceInfo.deviceId }.toTypedArray()
            )

            // The current device is moved to the top of the list
            val sortedList = ArrayList(deviceList)
            val index = sortedList.indexOfFirst { deviceInfo -> deviceInfo.isCurrentDevice }
            if (index >= 0 && index < sortedList.size) {
                // This is a swap, not a shift: for [A, B, Cur] the result is [Cur, B, A], and with
                // no current device the order is kept.
                Collections.swap(sortedList, 0, index)
            }
            this.fragment.devices.addAll(sortedList)
            this.fragment.recyclerView.layoutManager = LinearLayoutManager(this.fragment.context)
            this.fragment.recyclerView.isNestedScrollingEnabled = false

            val viewModel = this.fragment.limitationViewModel
            viewModel.getLastUsedType(sortedList)

            this.fragment.limitationViewModel.lastUsedDevices.observe(this.fragment, DeviceListAdapterObserver(this.fragment, sortedList))
        } else {
            this.fragment.limitationViewModel.closeScreen.value = true
        }
    }
}
