/*
 * Checks ShopManager's ownership and installed-package records. Items become purchased only after
 * markItemsPurchased, and that change shows up asynchronously in purchaseStore. Packages saved
 * with saveInstalledPackages come back through loadPremiumPackages. Saving an empty list reports
 * false, after which loadInstalledIds yields an empty list. Results arrive through StateListener
 * callbacks, so each step is waited on before it is checked.
 */
package garteto.shop2

import android.os.Looper
import com.renlenex.chooser.api.premium.entity.PremiumPackage
import com.renlenex.shopNew.lib_shop.domain.ItemData
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.state.StateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopManagerTest {
    /**
     * Tries up to 150 times, sleeping 20 ms and idling the main looper between tries, which is
     * about 3 seconds in all. It returns as soon as the condition holds. It never fails by itself,
     * so a timeout only shows up in the assertion that follows.
     */
    private fun settle(done: () -> Boolean) {
        repeat(150) { if (done()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun anItemIsOwnedOnlyOnceItIsBought() {
        val manager = ShopManager()
        val item = ShopItem(ItemData("stickers_1"))
        manager.shopDatabase.writeItem(item)
        assertFalse(manager.isItemPurchased("stickers_1"))
        // The purchase is recorded asynchronously, so the test waits until purchaseStore lists the
        // uid before asking isItemPurchased.
        ShopManager.markItemsPurchased(manager, listOf(item), null)
        settle { "stickers_1" in manager.purchaseStore.purchasedUids }
        assertTrue(manager.isItemPurchased("stickers_1"))
        // Marking one uid leaves any other uid unowned.
        assertFalse(manager.isItemPurchased("stickers_2"))
    }

    @Test
    fun installedPackagesComeBackThroughTheMergedCallback() {
        val manager = ShopManager()
        var saved: Boolean? = null
        manager.saveInstalledPackages(true, listOf(PremiumPackage("p1", null), PremiumPackage("p2", null)), StateListener { saved = it })
        settle { saved != null }
        var loaded: List<PremiumPackage>? = null
        manager.loadPremiumPackages(StateListener { loaded = it })
        settle { loaded != null }
        // Both saved packages come back, in the order they were saved.
        assertEquals(listOf("p1", "p2"), loaded!!.map { it.packageId })
        var cleared: Boolean? = null
        manager.saveInstalledPackages(true, emptyList(), StateListener { cleared = it })
        // This is checked without settle, so for an empty list the callback must already have run
        // with false by the time saveInstalledPackages returns.
        assertEquals(false, cleared)
        var ids: List<String>? = null
        manager.loadInstalledIds(StateListener { ids = it })
        settle { ids != null }
        assertEquals(emptyList<String>(), ids)
    }
}
