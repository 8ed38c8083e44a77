/*
 * Robolectric test of SubscriptionOfferSwitcherUseCaseImpl.fetchSwitcherOfferScreenData, resolved
 * through Koin. For "editor_main_toolbar" the first emitted value holds a popup with Plus and Pro
 * tabs, ordered Plus radio boxes, a value-prop text, a Pro replacement mode and a close button.
 * For "nowhere" both mainScreen and popup are null.
 */
package com.renlenex.subscription

import com.renlenex.subscription.config.PlanReplacementMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionOfferSwitcherUseCaseImplTest {
    private fun fetch(touchPoint: String) = runBlocking {
        // first() takes only the first emission and then cancels the flow, so later emissions go
        // unchecked.
        get<SubscriptionOfferSwitcherUseCaseImpl>(SubscriptionOfferSwitcherUseCaseImpl::class.java).fetchSwitcherOfferScreenData(touchPoint).first()
    }

    @Test
    fun theTouchPointsSwitcherComesFromTheShippedSettingsAndAnUnknownOneHasNone() {
        val popup = fetch("editor_main_toolbar").popup!!
        assertEquals(listOf(SwitcherTabs("plus", true, "Plus"), SwitcherTabs("pro", false, "Pro")), popup.tabs)
        // The order of the radio boxes is asserted, yearly before monthly, not just which ones
        // appear.
        assertEquals(listOf("plus_yearly", "plus_monthly"), popup.popupPlusData!!.radioBoxList.map { it.packageId })
        assertEquals("All Plus yearly tools", popup.popupPlusData!!.valuePropTextMap["plus_yearly"])
        assertEquals(mapOf("pro_yearly" to PlanReplacementMode.WITH_TIME_PRORATION), popup.popupProData!!.valuePropModeMap)
        assertEquals("Not now", popup.closeButton!!.closeButtonText!!.text)
        assertEquals(2, popup.closeButton!!.showDelay)

        // An unknown touch point must still emit a value, with nulls in it, because first() throws
        // on an empty flow.
        val none = fetch("nowhere")
        assertNull(none.mainScreen)
        assertNull(none.popup)
    }
}
