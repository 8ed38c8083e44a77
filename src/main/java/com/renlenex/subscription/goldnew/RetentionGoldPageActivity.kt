/*
 * Shows the retention gold page. The static start method launches it with the caller's extras plus
 * a RetentionParams. onCreate reads those params back, asks the view model for the gold screen of
 * their touch point and connects LiveData observers to the page's views. The fragment that renders
 * the page gets the same params as its arguments. It is added only on a fresh start, because after
 * recreation the fragment manager restores it.
 */
package com.renlenex.subscription.goldnew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.subscription.newgold.SubscriptionGoldPageBaseActivity
import garteto.callbacks4.CallbackDispatcher
import garteto.goldpage.GoldScreenObserver
import garteto.subscription.ScreenData
import garteto.retention.RetentionPageObserver
import garteto.subscription.TextConfigBinder
import garteto.utils.ActivityUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class RetentionGoldPageActivity : SubscriptionGoldPageBaseActivity() {

    companion object {

        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun start(activity: Activity, params: RetentionParams) {
            // The caller's extras are copied first, so the params added next replace any extra
            // stored under the same key.
            val intent = Intent(activity, RetentionGoldPageActivity::class.java).apply {
                activity.intent.extras?.let { extras ->
                    putExtras(extras)
                }
                putExtra("com.renlenex.subscription.retention_params", params)
            }
            activity.startActivity(intent)
        }
    }

    private val viewModel: RetentionGoldPageViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setup(this, false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_subscription_gold_page)

        // If the extra is missing or has another type, retentionParams keeps its current value.
        intent?.getSerializableExtra("com.renlenex.subscription.retention_params")?.let {
            if (it is RetentionParams) retentionParams = it
        }

        val goldBackground = findViewById<SimpleDraweeView>(R.id.image_gold_page_background)

        // The default is used only when retentionParams is null; an empty touchPoint is passed on
        // unchanged.
        viewModel.getGoldScreen(retentionParams?.touchPoint ?: "editor_main_toolbar")

        viewModel.goldScreenLiveData.observe(this@RetentionGoldPageActivity, GoldScreenObserver(0, this, goldBackground))
        viewModel.goldScreenLiveData.observe(this, CallbackDispatcher<ScreenData?>(0, this, findViewById<SimpleDraweeView>(R.id.retention_close_button)))

        TextConfigBinder.bind(this@RetentionGoldPageActivity)
        viewModel.retentionPageLiveData.observe(this, RetentionPageObserver(this@RetentionGoldPageActivity, 2))

        // Adding the fragment only when there is no saved state stops a restored fragment from
        // being added twice on recreation; without params, no fragment is added.
        if (savedInstanceState == null) {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.retentionGoldPageFragmentContainerView)
            if (fragment == null || !fragment.isVisible) {
                retentionParams?.let { retentionParams ->
                    val retentionGoldPageFragment = RetentionGoldPageFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("com.renlenex.subscription.retention_params", retentionParams)
                        }
                    }

                    supportFragmentManager.beginTransaction().replace(
                        R.id.retentionGoldPageFragmentContainerView,
                        retentionGoldPageFragment,
                        null
                    ).commit()
                }

            }
        }
    }

}
