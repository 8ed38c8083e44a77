/*
 * Checks two task-returning operations. MaskLoader decodes a PNG file into a Mask, takes its blend
 * mode from the model, and caches the mask under its package id. ShopDatabase.saveItem returns the
 * same instance it was given, and saving it twice leaves a single row.
 */
package garteto.shop

import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Task
import com.renlenex.create.selection.ItemProvider
import com.renlenex.create.selection.domain.MaskModel
import com.renlenex.shopNew.lib_shop.domain.ItemData
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.shopNew.lib_shop.utils.ShopDatabase
import com.renlenex.studio.editor.tool.mask.BlendMode
import com.renlenex.studio.editor.tool.mask.Mask
import com.renlenex.studio.editor.tool.mask.MaskLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SwitchableCallableTest {
    /**
     * Unlike the waiting helpers in the other tests, this one never idles the main looper. It
     * therefore only finishes for tasks that complete off the main thread, and it returns the
     * task's result directly.
     */
    private fun <T> done(task: Task<T>): T {
        while (!task.isComplete) Thread.sleep(5)
        return task.result
    }

    @Test
    fun aMaskIsDecodedWithItsBlendModeAndCachedForItsPackage() {
        val file = File.createTempFile("mask", ".png")
        // A real 8 by 8 PNG is written to disk so the loader has an actual file to decode.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val loader = MaskLoader(ItemProvider(null, "pack1", "masks"), "shop")
        // The model with "screen" and true is expected to yield BlendMode.SCREEN, and its id is
        // carried over as the mask id.
        val mask = done(loader.load(MaskModel("m1", "m", file.path, "screen", true))) as Mask
        assertEquals(BlendMode.SCREEN, mask.blendMode)
        assertEquals("m1", mask.id)
        // The cache is keyed by "pack1", the package id given to the ItemProvider, and must hold
        // this very mask object.
        assertSame(mask, loader.maskCache["pack1"]!!.get())
        val other = done(loader.load(MaskModel("m2", "m", file.path, "darken", false))) as Mask
        // The second model gives "darken" and false, and the mask is expected to come out with
        // BlendMode.NORMAL.
        assertEquals(BlendMode.NORMAL, other.blendMode)
    }

    @Test
    fun aShopItemIsStoredOnce() {
        val db = ShopDatabase(ApplicationProvider.getApplicationContext())
        val item = ShopItem(ItemData("uid1"))
        // saveItem's task hands back the same object it was given.
        assertSame(item, done(db.saveItem(item)))
        done(db.saveItem(item))
        // The rows are counted with raw SQL on the ShopItemsDB table, and two saves of the same
        // uid must leave a count of 1.
        db.database.rawQuery("SELECT count(*) FROM ShopItemsDB", null).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
    }
}
