/*
 * Starts DrawingActivityNew in background mode with a 40x30 PNG and asks for a 20x20 custom
 * canvas. It checks that the single layer is 20x20 and that its pixels come from the middle of the
 * picture. Native graphics mode makes setPixel, compress and getPixel work on real pixels.
 */
package garteto.callbacks4

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.socialin.android.photo.draw.DrawingActivityNew
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallbackDispatcherTest {
    @Test
    fun aBackgroundBiggerThanTheCustomCanvasIsCroppedFromItsCentre() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply {
            // The left half (x below 20) is red and the right half is blue. A centred 20x20 crop
            // of 40x30 covers source x 10..29 and y 5..24. So crop x 9 maps to source x 19 (red)
            // and crop x 10 maps to source x 20 (blue).
            for (x in 0 until 40) for (y in 0 until 30) setPixel(x, y, if (x < 20) Color.RED else Color.BLUE)
        }
        // PNG is lossless, so the exact red and blue survive the round trip through the file.
        val file = File(context.cacheDir, "bg.png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(context, DrawingActivityNew::class.java).putExtra("extra.bg.mode", true).putExtra("extra.bg.path", file.path)
            .putExtra("draw_custom_canvas_width", 20).putExtra("draw_custom_canvas_height", 20)
        val activity = Robolectric.buildActivity(DrawingActivityNew::class.java, intent).setup().get()
        val canvas = activity.layerItems.single().bitmap!!
        assertEquals(listOf(20, 20, Color.RED, Color.BLUE), listOf(canvas.width, canvas.height, canvas.getPixel(9, 0), canvas.getPixel(10, 19)))
        // After setup, nothing is left observing the signUpGiftSticker LiveData.
        assertEquals(false, activity.signUpGiftSticker.hasObservers())
    }
}
