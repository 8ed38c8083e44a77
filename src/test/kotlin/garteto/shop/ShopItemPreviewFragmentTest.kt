/*
 * Drives the shop item preview dialog under Robolectric. Each test stores ShopItem records in the
 * ShopManager database and then opens ShopItemPreviewDialogActivity. It is opened in one of three
 * ways: directly with an "argShopItem" extra, through the shop list, or through
 * ShopUtils.openShopItem. After letting the main looper run, each test inspects the single
 * ShopItemPreviewFragment. It checks the grid adapter, the span count, the Buy or Use button, the
 * subscription ribbon and the activity the ribbon starts, and whether the item ends up purchased
 * and installed.
 */
package garteto.shop

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.renlenex.shopNew.activity.ShopActivity
import com.renlenex.shopNew.activity.ShopItemPreviewDialogActivity
import com.renlenex.shopNew.lib_shop.domain.ItemData
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import com.renlenex.subscription.transformable.SubscriptionOfferHalfScreenActivity
import garteto.shop2.ShopManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopItemPreviewFragmentTest {
    @Test
    fun anUnownedPaidPackageShowsBuyAndBuyingLeavesItNotOwned() {
        // Two preview cells, so the fragment's adapter is expected to hold exactly 2 items.
        val cells = listOf(ItemData("cat1", previewUrl = "file:///cat1.png"), ItemData("cat2", previewUrl = "file:///cat2.png"))
        val item = ShopItem(ItemData("cats", name = "Cats", previewType = "icons", previewSize = "large", items = cells))
        val manager = ShopManager()
        // The item is written before the activity starts, so the fragment can find it in the local
        // database.
        manager.shopDatabase.writeItem(item)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ShopItemPreviewDialogActivity::class.java).putExtra("argShopItem", item)
        val activity = Robolectric.buildActivity(ShopItemPreviewDialogActivity::class.java, intent).setup().get()
        // Each round sleeps 20 ms and then idles the main looper, about 400 ms in all, so
        // background loading can post its results back before the fragment is inspected.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val fragment = activity.supportFragmentManager.fragments.single() as ShopItemPreviewFragment
        assertEquals(2, fragment.adapter!!.itemCount)
        // With previewType "icons" and previewSize "large", the grid is expected to use 3 columns.
        assertEquals(3, fragment.spanCount)
        assertEquals(View.VISIBLE, fragment.buyButtonContainer.visibility)
        val buy = fragment.buyButtonContainer.getChildAt(0) as Button
        assertEquals("Buy", buy.text.toString())
        // After the click and further idling, neither the fragment's copy of the item nor the
        // manager reports the package as purchased.
        buy.performClick()
        repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(fragment.shopItem!!.isPurchased())
        assertFalse(manager.isItemPurchased("cats"))
    }

    @Test
    fun aSubscriptionPackageFromTheShopShowsTheRibbonWhoseTapOpensTheOffer() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The shop is reached the way a user reaches it, through the launcher's "Shop" screen
        // entry. The ShopActivity is then built from the intent the launcher started.
        screens.first { it.title == "Shop" }.open(launcher)
        val shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // Under Robolectric the RecyclerView has no children until it is measured and laid out, so
        // the "Gold frames" row looked up next must be among the rows this 1000 by 2000 layout
        // creates.
        val list = (shop.supportFragmentManager.fragments.single() as ShopItemsFragment).recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        list.children.first { (it as TextView).text == "Gold frames" }.performClick()
        // Tapping the row starts the preview dialog, and that dialog's intent is taken from the
        // shop activity.
        val activity = Robolectric.buildActivity(ShopItemPreviewDialogActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val fragment = activity.supportFragmentManager.fragments.single() as ShopItemPreviewFragment
        // For this subscription package the buy container is hidden, and the ribbon takes its
        // place.
        assertEquals(View.GONE, fragment.buyButtonContainer.visibility)
        val ribbon = fragment.ribbonContainer.getChildAt(0) as TextView
        assertEquals("Get this item with Gold", ribbon.text.toString())
        ribbon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The ribbon starts the offer for a result, so the offer is read from
        // nextStartedActivityForResult rather than nextStartedActivity.
        val offer = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SubscriptionOfferHalfScreenActivity::class.java.name, offer.component!!.className)
        assertFalse(fragment.shopItem!!.isPurchased())
    }

    @Test
    fun aShopItemLinkOpensThePreviewOfThatPackage() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Only this stored record carries the name "Dogs". The item passed to openShopItem below
        // holds just the uid, so the name asserted at the end has to come from the database.
        ShopManager().shopDatabase.writeItem(ShopItem(ItemData("dogs", name = "Dogs", previewType = "icons", items = listOf(ItemData("dog1")))))
        val opener = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ShopUtils.openShopItem(0, 7, opener, com.renlenex.common.ItemType.STICKER, ShopItem(ItemData("dogs")), null, "shop", null, "sid", null, null)
        // openShopItem starts its activity for a result from the opener, and that intent is then
        // used to build the preview dialog.
        val link = shadowOf(opener).nextStartedActivityForResult.intent
        val activity = Robolectric.buildActivity(ShopItemPreviewDialogActivity::class.java, link).setup().get()
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val fragment = activity.supportFragmentManager.fragments.single() as ShopItemPreviewFragment
        assertEquals("Dogs", fragment.shopItem!!.data.name)
    }

    @Test
    fun usingAFreePackageMakesItOwnedAndInstalled() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // isFree is true, so the button is expected to read "Use" rather than "Buy".
        val item = ShopItem(ItemData("hearts", name = "Hearts", isFree = true, previewType = "icons", items = listOf(ItemData("heart1"))))
        val manager = ShopManager()
        manager.shopDatabase.writeItem(item)
        val intent = Intent(app, ShopItemPreviewDialogActivity::class.java).putExtra("argShopItem", item)
        val activity = Robolectric.buildActivity(ShopItemPreviewDialogActivity::class.java, intent).setup().get()
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val fragment = activity.supportFragmentManager.fragments.single() as ShopItemPreviewFragment
        val use = fragment.buyButtonContainer.getChildAt(0) as Button
        assertEquals("Use", use.text.toString())
        use.performClick()
        repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(manager.isItemPurchased("hearts"))
        // The query is by uid, and single() fails if the database returns no row or more than one.
        assertTrue(manager.shopDatabase.readItems(com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery(listOf("hearts")), true).single().data.installed)
    }
}
