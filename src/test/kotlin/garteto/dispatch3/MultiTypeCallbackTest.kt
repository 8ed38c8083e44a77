/*
 * Checks that MultiTypeCallback completes a TaskCompletionSource with whether a ShopItem is
 * locked. An item counts as locked only when it is neither free nor purchased.
 */
package garteto.dispatch3

import com.google.android.gms.tasks.TaskCompletionSource
import com.renlenex.shopNew.lib_shop.domain.ItemData
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiTypeCallbackTest {
    /**
     * The task result is read right after onSuccess returns. So onSuccess must complete the source
     * synchronously, because reading the result of an unfinished task throws.
     */
    private fun locked(data: ItemData): Boolean? {
        val source = TaskCompletionSource<Boolean>()
        MultiTypeCallback(source, 1).onSuccess(ShopItem(data))
        return source.task.result
    }

    @Test
    fun aShopItemIsLockedOnlyWhenNeitherBoughtNorFree() {
        // A plain paid item is locked, while setting either the isFree or the isPurchased flag
        // alone unlocks it.
        assertEquals(true, locked(ItemData("paid")))
        assertEquals(false, locked(ItemData("free", isFree = true)))
        assertEquals(false, locked(ItemData("bought", isPurchased = true)))
    }
}
