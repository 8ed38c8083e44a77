package garteto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.ads.RequestAdResult

/** Loads the native interstitial ad; the screen watches [adLoading]. */
class NativeInterstitialViewModel(val nativeIntRepository: NativeIntRepository) : ViewModel() {
    val nativeIntLiveData = MutableLiveData<RequestAdResult>()
    val adLoading: LiveData<RequestAdResult> = nativeIntLiveData
}

/** Where native interstitial ads come from. */
interface NativeIntRepository {
    suspend fun load(): RequestAdResult
}
