/*
 * Wraps an injected NativeAdRepository for a single fixed placement and launches each repository
 * call on viewModelScope, so pending work is cancelled along with the ViewModel. Every launch
 * carries the same ExceptionLogger, which logs a failing call. checkAbleToShow is the only method
 * that publishes to adState: it asks whether the placement may show, then loads its ads, then
 * posts both in a new NativeAdUiState.
 */
package com.renlenex.ads

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renlenex.base.BaseViewModel
import com.renlenex.logger.PALog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import garteto.addata.NativeAdRepository
import garteto.nativeads.NativeAdUiState
import org.koin.core.component.inject

class NativeAdViewModel : BaseViewModel() {
    private val repository by inject<NativeAdRepository>()

    val adState = MutableLiveData<NativeAdUiState?>()

    private val exceptionHandler = ExceptionLogger()

    fun preloadNativeAds() {
        viewModelScope.launch(exceptionHandler) {
            repository.preloadNativeAds()
        }
    }

    fun onFlowEnded() {
        viewModelScope.launch(exceptionHandler) {
            repository.onFlowEnded(NATIVE_AD_PLACEMENT_LOCATION)
        }
    }

    /**
     * Unlike its siblings, this returns the launched Job, so a caller can cancel or join the
     * fetch.
     */
    fun fetchNativeAd() = viewModelScope.launch(exceptionHandler) {
        repository.fetchNativeAd(NATIVE_AD_PLACEMENT_LOCATION)
    }

    fun checkAbleToShow() {
        viewModelScope.launch(exceptionHandler) {
            val wasAbleToShow = repository.isAbleToShow(NATIVE_AD_PLACEMENT_LOCATION)
            val ads = repository.loadAds(NATIVE_AD_PLACEMENT_LOCATION)
            // Both suspend calls finish before adState is set, so observers never see the flag
            // without its ads.
            adState.value = NativeAdUiState(NATIVE_AD_PLACEMENT_LOCATION, wasAbleToShow).apply {
                this.ads = ads
            }
        }
    }

    /**
     * Being a context element keyed by CoroutineExceptionHandler lets launch find this handler for
     * exceptions its coroutine does not catch.
     */
    class ExceptionLogger : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            PALog.error("NativeAdViewModel", null, exception)
        }
    }

    companion object {
        private const val NATIVE_AD_PLACEMENT_LOCATION = "social_share"
    }
}
