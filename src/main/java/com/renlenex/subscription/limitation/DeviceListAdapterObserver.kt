/*
 * Reacts to last-used device data: null closes the screen; otherwise an adapter built from the
 * fragment's device list is installed on the fragment and its recycler view, then a delayed task
 * gets a success listener.
 */
package com.renlenex.subscription.limitation

import androidx.lifecycle.Observer
import garteto.subscription.DeviceInfo
import garteto.executors.TaskExecutors
import unnamed.ProgressCallback

class DeviceListAdapterObserver(private val fragment: DeviceLimitationFragment, private val devices: ArrayList<DeviceInfo>) : Observer<List<DeviceInfo>?> {
    override fun onChanged(lastUsedDevices: List<DeviceInfo>?) {
        if (lastUsedDevices == null) {
            fragment.limitationViewModel.closeScreen.value = true
        } else {
            val context = fragment.context
            // Without a context no adapter is built, so the fragment and the recycler view both
            // receive null.
            val adapter = if (context != null) ProjectHistoryToCloudManager(devices.toMutableList(), context, lastUsedDevices.toMutableList(), fragment::onSelectionChanged) else null
            fragment.deviceAdapter = adapter
            fragment.recyclerView.adapter = adapter

            val task = TaskExecutors.delayedTask(100, null)
            val callback = ProgressCallback(fragment, 16)
            task.addOnSuccessListener(com.appsflyer.internal.d(callback, 5))
        }
    }
}
