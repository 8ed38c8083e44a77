/*
 * Checks the list fragment of ShopActivity. In the first test, packages written to the local
 * database appear in the list in write order. A free one is labelled as owned, and tapping a row
 * starts ShopItemPreviewDialogActivity with the item as the "argShopItem" extra. In the second
 * test, items added to the in-memory shop server bound in Koin appear in the order the server
 * received them.
 */
package garteto.shop

import android.os.Looper
import android.widget.TextView
import com.renlenex.shopNew.activity.ShopActivity
import com.renlenex.shopNew.activity.ShopItemPreviewDialogActivity
import com.renlenex.shopNew.lib_shop.domain.ItemData
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import garteto.shop2.ShopManager
import garteto.shopservice.InMemoryShopServer
import garteto.shopservice.ShopService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopItemsFragmentTest {
    @Test
    fun theListShowsTheLocalPackagesAndATapOpensThePreview() {
        // The ShopManager is created only to reach its database, and both items are written before
        // the activity starts.
        val db = ShopManager().shopDatabase
        db.writeItem(ShopItem(ItemData("frames", name = "Frames")))
        db.writeItem(ShopItem(ItemData("fonts", name = "Fonts", isFree = true)))
        val activity = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val fragment = activity.supportFragmentManager.fragments.single() as ShopItemsFragment
        val uids = fragment.adapter.entries.map { it.item.data.shopItemUid }
        // indexOf returns -1 for a missing uid, so this range check fails in three cases. If
        // "frames" is absent, -1 is not in the range. If "fonts" is absent, the range 0 until -1
        // is empty. It also fails if "frames" comes after "fonts".
        assertTrue(uids.indexOf("frames") in 0 until uids.indexOf("fonts"))
        // findViewHolderForAdapterPosition only returns a holder for a row that has been laid out,
        // so the view is measured and laid out by hand first.
        fragment.recyclerView.measure(0, 0)
        fragment.recyclerView.layout(0, 0, 1000, 2000)
        val row = fragment.recyclerView.findViewHolderForAdapterPosition(uids.indexOf("fonts"))!!.itemView as TextView
        // The free package is labelled with its name followed by "(owned)".
        assertEquals("Fonts (owned)", row.text.toString())
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ShopItemPreviewDialogActivity::class.java.name, next.component!!.className)
        // The preview receives the item as a parcelable extra under "argShopItem", the same key
        // the preview tests put in their intents.
        assertEquals("fonts", next.getParcelableExtra<ShopItem>("argShopItem")!!.data.shopItemUid)
    }

    @Test
    fun theShopServersCatalogueFillsTheListInTheServersOrder() {
        // The ShopService singleton is taken from Koin's global context, and the cast fails if any
        // other implementation is bound.
        val server = GlobalContext.get().get<ShopService>() as InMemoryShopServer
        server.addItem(ShopItem(ItemData("server_masks", name = "Masks")), "MASKS")
        server.addItem(ShopItem(ItemData("server_hearts", name = "Hearts", isFree = true)), "STICKERS")
        val activity = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val fragment = activity.supportFragmentManager.fragments.single() as ShopItemsFragment
        val uids = fragment.adapter.entries.map { it.item.data.shopItemUid }
        // Filtering on the "server_" prefix ignores any local entries mixed into the list. Only
        // the relative order of the two server items is checked: Masks before Hearts, as they were
        // added, even though their categories differ.
        assertEquals(listOf("server_masks", "server_hearts"), uids.filter { it.startsWith("server_") })
    }
}
