/*
 * Shows the device-limitation screen, hosting DeviceLimitationFragment full-screen on phones and
 * as a sized dialog on tablets. onCreate picks one of two paths. The show_limitation_page intent
 * action builds the screen at once. Otherwise the activity waits on the view model's
 * limitationDevice LiveData, building the screen with a back button when data arrives and
 * finishing when the value is null. setupDeviceLimitationScreen passes the intent's analytics
 * params through the view model's applySubSid and hands them to the fragment in its arguments.
 * Detaching from the window reports the popup as dismissed to PopupsSynchronizationManager.
 */
package com.renlenex.subscription.limitation

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.renlenex.studio.utils.PopupsSynchronizationManager
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.gold.SubscriptionFullScreenCallbackActivity
import garteto.device.DeviceUtils
import garteto.utils.ActivityUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceLimitationActivity : SubscriptionFullScreenCallbackActivity() {
    private val viewModel: SubscriptionLimitationViewModel by viewModel()

    protected companion object {

        // Sets the theme and content view itself, so callers don't inflate a layout before calling
        // it; showBackButton both reaches the fragment and switches the analytics params to the
        // popup_alert copy.
        fun setupDeviceLimitationScreen(
            activity: DeviceLimitationActivity,
            savedInstanceState: Bundle? = null,
            showBackButton: Boolean = false
        ) {
            activity.setTheme(R.style.DialogTheme)
            activity.setContentView(R.layout.activity_device_limitation)
            // On tablets the screen is shown as a fixed-size dialog
            if (DeviceUtils.isTablet(activity)) {
                activity.window.attributes = activity.window.attributes.apply {
                    width =
                        activity.resources.getDimension(R.dimen.fragment_device_limitation_port_phone_width).toInt()
                    height =
                        activity.resources.getDimension(R.dimen.fragment_device_limitation_port_phone_height).toInt()
                }

                activity.window.setBackgroundDrawableResource(R.drawable.tablet_dialog_background)
            }
            // A missing extra and an extra of another type both fall back to a default
            // AnalyticCoreParams, so analyticCoreParams is always initialized before applySubSid
            // reads it.
            activity.intent?.getSerializableExtra("com.renlenex.subscription.analytics_core_params")
                ?.let {
                    activity.analyticCoreParams = it as? AnalyticCoreParams ?: AnalyticCoreParams()
                } ?: run {
                activity.analyticCoreParams = AnalyticCoreParams()
            }

            activity.analyticCoreParams = activity.viewModel.applySubSid(activity.analyticCoreParams)
            // The fragment is added only on a fresh start, since after recreation the fragment
            // manager restores it. The visibility check keeps a second fragment from stacking over
            // one already shown.
            if (savedInstanceState == null) {
                val deviceLimitationFragment =
                    activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
                if (deviceLimitationFragment == null || !deviceLimitationFragment.isVisible) {
                    activity.analyticCoreParams.screenType = "device_limitation"
                    if (showBackButton) {
                        activity.analyticCoreParams = activity.analyticCoreParams.copy("popup_alert")
                    }

                    val fragment = DeviceLimitationFragment()
                    fragment.arguments = Bundle().apply {
                        putSerializable(
                            "com.renlenex.subscription.analytics_core_params",
                            activity.analyticCoreParams
                        )
                        putBoolean("show.back.button", showBackButton)
                    }
                    activity.supportFragmentManager.beginTransaction()
                        .add(R.id.fragmentContainer, fragment, null)
                        .commit()

                }
            }

            // Closes the activity when the bottom sheet reports CANCEL_NOT_FOUND, but only while
            // the limitation fragment is the current fragment.
            activity.viewModel.bottomSheetState.observe(activity, Observer {
                if (activity.currentFragment is DeviceLimitationFragment && it.action == BottomSheetMessage.Action.CANCEL_NOT_FOUND) {
                    activity.finish()
                }
            })
        }
    }

    /**
     * Assigned inside setupDeviceLimitationScreen; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analyticCoreParams: AnalyticCoreParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setup(this, false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (intent?.action == "show_limitation_page") {
            setupDeviceLimitationScreen(this, savedInstanceState)
        } else {
            // A null value means no limitation applies, so the activity simply finishes.
            viewModel.limitationDevice.observe(this, Observer { data ->
                data?.let {
                    // No savedInstanceState is passed here, so this path relies only on the
                    // fragment visibility check to avoid adding a duplicate fragment.
                    setupDeviceLimitationScreen(this, showBackButton = true)
                } ?: run {
                    finish()
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PopupsSynchronizationManager.onPopupDismissed(PopupsSynchronizationManager.PopupType.SUBSCRIPTION_FULL_SCREEN)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Every menu item, including the toolbar's up arrow, is treated as a back press.
        this.onBackPressed()
        return super.onOptionsItemSelected(menuItem)
    }
}
