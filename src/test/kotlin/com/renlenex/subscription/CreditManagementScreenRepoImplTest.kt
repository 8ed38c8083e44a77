/*
 * Robolectric test of the Koin-bound CreditManagementScreenRepo. Fetching offer data for
 * "ai_credits" must yield one entity holding the default tabs, close button, Plus and Pro data,
 * and cancel button from the settings.
 */
package com.renlenex.subscription

import garteto.domain.CancelButtonEntity
import garteto.domain.CreditManagementScreenRepo
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreditManagementScreenRepoImplTest {
    private fun fetch(touchPoint: String) =
        runBlocking { get<CreditManagementScreenRepo>(CreditManagementScreenRepo::class.java).fetchCreditManageOfferData(touchPoint).single() }

    @Test
    fun anUnknownTouchPointGetsTheDefaultOfferFromTheSettings() {
        // "ai_credits" is expected to fall back to the default offer, as the test name states.
        val entity = fetch("ai_credits")!!
        assertEquals(listOf(SwitcherTabs("plus", true, "Plus"), SwitcherTabs("pro", false, "Pro")), entity.tabs)
        assertEquals(CloseButtonAlignment.RIGHT, entity.closeButton!!.alignment)
        assertEquals(TextConfig("Close", "#FFFFFF"), entity.closeButton!!.closeButtonText)
        assertEquals(mapOf("plus_monthly" to "100 credits a month"), entity.plusData!!.valuePropTextMap)
        assertEquals("Pro", entity.proData!!.offerName)
        assertEquals(CancelButtonEntity("Not now", "#888888"), entity.cancelButton)
    }
}
