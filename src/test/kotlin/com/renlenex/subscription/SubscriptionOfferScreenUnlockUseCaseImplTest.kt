/*
 * Robolectric test of the Koin-bound SubscriptionOfferScreenUnlockUseCase. "stickers" gets its own
 * unlock title and yearly package. "fonts", which per the test name has none of its own, gets the
 * default title and the monthly package.
 */
package com.renlenex.subscription

import garteto.subscription.SubscriptionOfferScreenUnlockUseCase
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionOfferScreenUnlockUseCaseImplTest {
    @Test
    fun aTouchPointTakesItsOwnUnlockOfferElseTheDefault() = runBlocking {
        val useCase = GlobalContext.get().get<SubscriptionOfferScreenUnlockUseCase>()
        // single() requires the flow to emit exactly one value, and !! fails the test if that
        // value is null.
        val stickers = useCase.fetchUnlockData("stickers").single()!!
        assertEquals("Unlock every sticker", stickers.title)
        assertEquals(listOf("gold_yearly"), stickers.packageIds)
        val other = useCase.fetchUnlockData("fonts").single()!!
        assertEquals("Unlock with Gold", other.title)
        assertEquals(listOf("gold_monthly"), other.packageIds)
    }
}
