/*
 * Shows the device limit screen. It reads the analytics params from its arguments, finds its
 * views, then observes the shared limitation view model. The limitation sets the title, the device
 * list and unlink result go to their observer classes, and closeScreen finishes the activity. The
 * unlink button stays disabled and grey until the adapter reports picked ids through
 * onSelectionChanged. Tapping it asks for confirmation before UnlinkDevicesClickListener acts. The
 * limitation view model is scoped to the activity and shared; the analytics one belongs to this
 * fragment.
 */
package com.renlenex.subscription.limitation

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R
import com.renlenex.studio.reusableviews.alertview.AlertView
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import garteto.subscription.DeviceInfo
import garteto.subscription.DeviceLimitation
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The device limit: the linked devices (this one first), picking some, and unlinking them. */
class DeviceLimitationFragment : Fragment() {
    val limitationViewModel: SubscriptionLimitationViewModel by activityViewModel()
    val analyticsViewModel: SubscriptionAnalyticsViewModel by viewModel()

    lateinit var analyticCoreParams: AnalyticCoreParams
    var limitationInfo: DeviceLimitation? = null
    val devices = ArrayList<DeviceInfo>()
    var selectedDeviceIds: List<String> = emptyList()
    /**
     * Null until it is assigned.
     */
    var deviceAdapter: ProjectHistoryToCloudManager? = null
    /**
     * Zero until a limitation has arrived.
     */
    val deviceLimit: Int get() = limitationInfo?.maxDevices ?: 0

    lateinit var titleView: TextView
    lateinit var emptyStateView: View
    lateinit var progressViewContainer: View
    lateinit var recyclerView: RecyclerView
    lateinit var buttonView: View
    lateinit var processingView: View
    lateinit var transparentView: View
    var alertView: AlertView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_device_limitation, container, false)

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments must hold AnalyticCoreParams under this key, or the cast throws.
        analyticCoreParams = requireArguments().getSerializable("com.renlenex.subscription.analytics_core_params") as AnalyticCoreParams
        titleView = view.findViewById(R.id.limitationTitle)
        emptyStateView = view.findViewById(R.id.limitationEmptyState)
        progressViewContainer = view.findViewById(R.id.limitationProgress)
        recyclerView = view.findViewById(R.id.recyclerView)
        buttonView = view.findViewById(R.id.buttonView)
        processingView = view.findViewById(R.id.limitationProcessing)
        transparentView = view.findViewById(R.id.limitationTransparent)
        alertView = view.findViewById(R.id.limitationAlert)
        // Nothing is picked yet, so the button starts disabled with the grey background.
        buttonView.isEnabled = false
        buttonView.background = createButtonBackground(Color.parseColor("#cccccc"))
        buttonView.setOnClickListener {
            // The message counts the picked devices, e.g. two picked ids fill 2 into the string.
            AlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.limitation_unlink_confirm, selectedDeviceIds.size))
                .setPositiveButton(R.string.limitation_unlink, UnlinkDevicesClickListener(requireActivity(), this))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        // A null limitation only hides the empty state; limitationInfo and the title keep their
        // previous values.
        limitationViewModel.limitationDevice.observe(viewLifecycleOwner) { limitation ->
            emptyStateView.visibility = View.GONE
            limitation?.let {
                limitationInfo = it
                // Replaces the literal "%d" instead of formatting, so a maxDevices of 3 puts "3"
                // into the title.
                titleView.text = getString(R.string.limitation_title).replace("%d", it.maxDevices.toString())
            }
        }
        limitationViewModel.deviceList.observe(viewLifecycleOwner, DeviceListObserver(this))
        limitationViewModel.unlinkResult.observe(viewLifecycleOwner, UnlinkResultObserver(this))
        limitationViewModel.closeScreen.observe(viewLifecycleOwner) { if (it) activity?.finish() }
    }

    /**
     * The button is enabled only when at least one id is picked; the colour switches between grey
     * and purple to match.
     */
    fun onSelectionChanged(selected: List<String>) {
        selectedDeviceIds = selected
        buttonView.isEnabled = selected.isNotEmpty()
        buttonView.background = createButtonBackground(Color.parseColor(if (selected.isEmpty()) "#cccccc" else "#5B3CF5"))
    }

    /**
     * Hides both the processing indicator and the overlay behind it.
     */
    fun hideProcessingViews() {
        processingView.visibility = View.GONE
        transparentView.visibility = View.GONE
    }

    companion object {
        /**
         * Each call builds a new drawable with a 24-pixel corner radius.
         */
        fun createButtonBackground(color: Int) = GradientDrawable().apply {
            setColor(color)
            cornerRadius = 24f
        }
    }
}
