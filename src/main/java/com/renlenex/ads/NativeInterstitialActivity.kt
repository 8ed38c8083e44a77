/*
 * Full-screen activity that shows one native ad. onCreate requests the ad from
 * NativeInterstitialViewModel and observes adLoading. A Success binds the title and wires the
 * clicks, and an Error or NoAd simply closes the screen. Impressions and clicks go to the ad unit
 * when one is present, and to EventTracker only when the launching intent carried an ad_sid.
 */
package com.renlenex.ads

import android.os.Bundle
import com.renlenex.analytics.EventParams
import com.renlenex.extensions.android.observeChanges
import com.renlenex.studio.base.BaseActivity
import com.renlenex.subscription.viewmodel.PaymentViewModel
import garteto.analytics.EventTracker
import garteto.viewmodel.NativeInterstitialViewModel
import garteto.viewbinding.NativeInterstitialBinding
import org.koin.android.ext.android.inject

class NativeInterstitialActivity : BaseActivity() {

    private val viewModelLazy = inject<NativeInterstitialViewModel>()
    private val paymentViewModelLazy = inject<PaymentViewModel>()
    private val eventTrackerLazy = inject<EventTracker>()

    /**
     * Assigned in onCreate before any observer or listener that uses it is registered.
     */
    private lateinit var binding: NativeInterstitialBinding

    private var touchPoint: String? = null
    private var adSid: String? = null

    val viewModel get() = viewModelLazy.value
    val sourceSid get() = intent?.getStringExtra("source_sid")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NativeInterstitialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModelLazy.value.getNativeInt()
        viewModelLazy.value.adLoading.observeChanges(
            this, ::onAdLoading
        )

        // Both values come from the launching intent and may be null. A null adSid suppresses both
        // analytics events.
        touchPoint = intent?.getStringExtra(EventParams.TOUCH_POINT.value)
        adSid = intent.getStringExtra("ad_sid")
    }

    private fun onAdLoading(result: RequestAdResult) {
        when (result) {
            is RequestAdResult.Success -> setupUpUI(result.adData)
            is RequestAdResult.Error -> finish()
            is RequestAdResult.NoAd -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        paymentViewModelLazy.value.onScreenResumed()
    }

    private fun setupUpUI(adData: AdData) {
        binding.tvAppName.text = adData.title
        // The click reaches the ad unit only for a UnitNative with a non-null unit, yet logClick
        // runs on every tap.
        binding.btnMoreDetails.setOnClickListener {
            (adData as? UnitNative)?.unit?.handleClick()
            logClick()
        }
        // Tapping the root closes the screen with RESULT_OK. The details button has its own
        // listener, so taps on it do not reach this one.
        binding.root.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        (adData as? UnitNative)?.unit?.handleImpression()
        logImpression()
    }

    private fun logImpression() {
        adSid?.let {
            eventTrackerLazy.value.sendAdsNativeImpressionEvent(
                adSid = it, touchPoint = touchPoint
            )
        }
    }

    private fun logClick() {
        adSid?.let {
            eventTrackerLazy.value.sendAdsNativeClickEvent(
                adSid = it, touchPoint = touchPoint
            )
        }
    }

    companion object {
        private const val NO_FLAGS = 0
    }
}
