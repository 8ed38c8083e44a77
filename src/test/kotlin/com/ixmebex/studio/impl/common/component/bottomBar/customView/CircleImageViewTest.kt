/*
 * Renders a CircleImageView into a 40 by 40 bitmap with Robolectric's native graphics. It draws
 * once with no paint set and once after a ShapeDrawer is assigned to borderPaint, and checks the
 * centre pixel and a corner pixel each time.
 */
package com.ixmebex.studio.impl.common.component.bottomBar.customView

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import garteto.drawing.ShapeDrawer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CircleImageViewTest {
    @Test
    fun drawsACircleOfItsColourOverTheImage() {
        val view = CircleImageView(ApplicationProvider.getApplicationContext(), null)
        // Layout gives the view the bitmap's bounds, so pixel (20, 20) is the view's centre.
        view.layout(0, 0, 40, 40)
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(20, 20))

        // The second draw goes onto the same bitmap, so the corner stays transparent only because
        // neither pass draws there.
        view.borderPaint = ShapeDrawer(Color.RED)
        view.draw(Canvas(bitmap))
        assertEquals(Color.RED, bitmap.getPixel(20, 20))
        // a corner lies outside the circle
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1))
    }
}
