/*
 * Writes one 64x64 many-coloured PNG, hands it to GifGenerator as two steps and waits for the
 * listener to report the GIF's path, rethrowing any failure from onGifFailed. At three points, the
 * decoded GIF must show the frame's colour reduced to a 3-3-2 bit palette.
 */
package com.renlenex.studio.editor.tool.gif

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import garteto.gifgen.GifGeneratorListener
import garteto.history.HistoryData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GifGeneratorTest {
    @Test
    fun theGifShowsTheFirstStepInThePaletteColours() {
        val dir = Files.createTempDirectory("gif").toFile()
        // Many colours, so the coder's table grows past 9 bits and fills up.
        val frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 64) frame.setPixel(x, y, Color.rgb(x * 4, y * 4, (x * y) % 256))
        val step = File(dir, "0.png").apply { outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        var made: String? = null
        val listener = object : GifGeneratorListener {
            override fun onGifGenerated(path: String) { made = path }
            override fun onGifFailed(error: Exception) = throw error
        }
        GifGenerator(listener, mapOf(0 to step.path, 1 to step.path), dir.path, HistoryData(dir.path, emptyList()))
            .runGenerationTask(File(dir, "out.gif").path, 20.0)
        // Waits up to 200 rounds of 50 ms, idling the main looper so that the listener's callback
        // can run.
        for (i in 0 until 200) if (made == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        val gif = BitmapFactory.decodeFile(made)
        for ((x, y) in listOf(0 to 0, 63 to 63, 20 to 41)) {
            val p = frame.getPixel(x, y)
            // The index keeps red's top 3 bits, green's top 3 and blue's top 2. At (63, 63) the
            // colour rgb(252, 252, 129) gives 224 | 28 | 2 = 254, which maps back to rgb(255, 255,
            // 170).
            val i = (Color.red(p) and 0xE0) or (Color.green(p) shr 3 and 0x1C) or (Color.blue(p) shr 6)
            assertEquals(Color.rgb((i shr 5) * 255 / 7, (i shr 2 and 7) * 255 / 7, (i and 3) * 255 / 3), gif.getPixel(x, y))
        }
    }
}
