/*
 * Measures and lays out BEPlayerView at 1080x1600, checks where its texture view lands, then draws
 * the whole view onto a bitmap.
 */
package com.renlenex.video.blooper.blooperViews

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BEPlayerViewTest {
    @Test
    fun theVideoIsFittedAtTheTopAndCentredAcross() {
        val view = BEPlayerView(ApplicationProvider.getApplicationContext(), null)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1600)
        // a 360x640 video fits 1080x1600 at 900x1600, 90 px in from either side
        val texture = view.textureView
        // 900 is 1600 × 360 / 640, and (1080 − 900) / 2 gives the 90 px inset on each side.
        assertEquals(Rect(90, 0, 990, 1600), Rect(texture.left, texture.top, texture.right, texture.bottom))
        // the decorations draw over it
        view.draw(Canvas(Bitmap.createBitmap(1080, 1600, Bitmap.Config.ARGB_8888)))
    }
}
