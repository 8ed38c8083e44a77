/*
 * Walks the social_share native ad placement through its lifecycle on the view model from Koin. It
 * is not showable at first, becomes showable with one fetched ad after preload and fetch, and its
 * ads are emptied after the flow ends. Each assertion follows a checkAbleToShow call, which the
 * test relies on to refresh adState.
 */
package com.renlenex.ads

import garteto.addata.NativeAd
import garteto.nativeads.NativeAdUiState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdViewModelTest {
    @Test
    fun theSocialSharePlacementShowsTheFetchedAdUntilItsFlowEnds() {
        val viewModel = GlobalContext.get().get<NativeAdViewModel>()
        viewModel.checkAbleToShow()
        assertEquals(NativeAdUiState("social_share", false), viewModel.adState.value)

        viewModel.preloadNativeAds()
        viewModel.fetchNativeAd()
        viewModel.checkAbleToShow()
        assertEquals(NativeAdUiState("social_share", true), viewModel.adState.value)
        assertEquals(listOf(NativeAd("social_share", "Ad 1")), viewModel.adState.value!!.ads)

        viewModel.onFlowEnded()
        viewModel.checkAbleToShow()
        assertEquals(emptyList<NativeAd>(), viewModel.adState.value!!.ads)
    }
}
