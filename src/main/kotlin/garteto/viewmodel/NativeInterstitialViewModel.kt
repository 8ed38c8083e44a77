/*
 * Gives the screen the native interstitial ad result as read-only LiveData, and sends ad action
 * events to analytics.
 */
package garteto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.ads.RequestAdResult

/** Loads the native interstitial ad; the screen watches [adLoading]. */
class NativeInterstitialViewModel(val nativeIntRepository: NativeIntRepository) : ViewModel() {
    val nativeIntLiveData = MutableLiveData<RequestAdResult>()
    /**
     * The same object as nativeIntLiveData, typed read-only for observers.
     */
    val adLoading: LiveData<RequestAdResult> = nativeIntLiveData

    /**
     * Each call sends one native_ad_action event with the action and the source sid as its
     * parameters.
     */
    fun trackAction(action: String, sourceSid: String) = com.renlenex.studio.apiv3.util.AnalyticUtils.getInstance().track(
        garteto.events.AnalyticsEvent("native_ad_action", mapOf("action" to action, "source_sid" to sourceSid))
    )
}

/** Where native interstitial ads come from. */
interface NativeIntRepository {
    suspend fun load(): RequestAdResult
}
