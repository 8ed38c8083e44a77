/*
 * Checks the cache provider from Koin in its two modes. In file mode, a saved bitmap reads back
 * through every load variant until its directory is deleted. In memory mode, bitmaps are found by
 * id and deleting a directory throws. The second test switches cacheOption to MEMORY and sets it
 * back to FILE only at its end, so an assertion that fails before that line leaves the provider in
 * memory mode.
 */
package com.ixmebex.studio.impl.setup.useCase

import android.graphics.Bitmap
import android.graphics.Color
import garteto.bitmap.BitmapSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DataCacheProviderTest {
    private val provider = GlobalContext.get().get<DataCacheProvider>()
    private val red = object : BitmapSource {
        // A 4×4 bitmap filled with red, so any pixel such as (1, 1) shows whether the loaded image
        // is the saved one.
        override val bitmap: Bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
    }

    @Test
    fun historyBitmapsAreKeptAsFilesUntilTheirDirectoryIsDeleted() = runBlocking {
        val info = FileInfoHolder("blemish_fix", "state_1")
        provider.save(red, info)

        assertEquals(Color.RED, provider.load<Bitmap>(info, bitmap = false)!!.getPixel(1, 1))
        assertEquals(Color.RED, provider.load<Bitmap>(info, bitmap = true)!!.getPixel(1, 1))
        assertEquals(Color.RED, provider.load<Bitmap>(info, bitmap = false, usePreload = true)!!.getPixel(1, 1))

        // The name deleted here is the same one given as the FileInfoHolder's first argument.
        // After deletion, both the bitmap and non-bitmap loads return null instead of a stale
        // copy.
        provider.deleteDirectory("blemish_fix")
        assertNull(provider.load<Bitmap>(info, bitmap = false))
        assertNull(provider.load<Bitmap>(info, bitmap = true))
    }

    @Test
    fun memoryCacheKeepsBitmapsByIdAndHasNoDirectories() = runBlocking {
        provider.cacheOption = CacheOption.MEMORY
        provider.save(red, MemoryInfoHolder("thumb"))
        assertEquals(red.bitmap, provider.load<Bitmap>(MemoryInfoHolder("thumb"), bitmap = true))
        assertNull(provider.load<Bitmap>(MemoryInfoHolder("other"), bitmap = true))
        val error = runCatching { provider.deleteDirectory("thumb") }.exceptionOrNull()
        // Compares the exact class, so no exception (null) or a subclass of ClassNotFoundException
        // both fail the check.
        assertEquals(ClassNotFoundException::class.java, error?.javaClass)
        provider.cacheOption = CacheOption.FILE
    }
}
