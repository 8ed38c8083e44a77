/*
 * Robolectric tests that take `GoldieOfferViewModel` and `TiersUseCase` from the global Koin
 * container and check what they load for the "editor" touch point. One test reads the view model's
 * live data after the main looper runs, and the other reads the tiers flow directly.
 */
package com.renlenex.subscription.goldie

import android.os.Looper
import garteto.goldie.GoldieOfferViewModel
import garteto.subscription.TiersUseCase
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoldieOfferViewModelTest {
    @Test
    fun theGoldieOfferTakesTheTiersOfTheDefaultOfferForAnUnnamedTouchPoint() {
        val viewModel = GlobalContext.get().get<GoldieOfferViewModel>()
        viewModel.loadTiers("editor")
        // The result is read from `tiersLiveData` only after the looper runs, so the posted value
        // has arrived.
        shadowOf(Looper.getMainLooper()).idle()
        val goldie = viewModel.tiersLiveData.value!!
        assertEquals("Pick your tier", goldie.title!!.text)
        assertEquals(listOf("Gold", "Pro"), goldie.tiers!!.map { it.title })
    }

    @Test
    fun theCycleOfferHasItsMonthlyAndYearlyPlans() = runBlocking {
        // `single()` requires the flow to emit exactly one value and then complete, otherwise it
        // throws.
        val tiers = GlobalContext.get().get<TiersUseCase>().fetchTiersData("editor").single()!!
        assertEquals(listOf("gold_monthly"), tiers.monthly!!.single().plans())
        assertEquals("Save 40%", tiers.yearly!!.single().subtitle)
    }
}
