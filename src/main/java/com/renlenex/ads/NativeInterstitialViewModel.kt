package com.renlenex.ads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import garteto.viewmodel.NativeInterstitialViewModel

/**
 * Loads the native interstitial and puts it into its live data.
 */
fun NativeInterstitialViewModel.getNativeInt() {
    // viewModelScope cancels the load once the view model is cleared.
    viewModelScope.launch {
        nativeIntLiveData.postValue(nativeIntRepository.load())
    }
}
