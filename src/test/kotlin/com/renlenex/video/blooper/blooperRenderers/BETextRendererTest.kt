/*
 * Checks that BETextRenderer places and sizes text from its params, and checks its static duration
 * format.
 */
package com.renlenex.video.blooper.blooperRenderers

import android.graphics.Color
import com.tokens.typography.api.Typography
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BETextRendererTest {
    @Test
    fun aWordIsMeasuredAndPlacedWhereItsParamsSay() {
        val renderer = BETextRenderer("hello there", Typography.T5, 1000f, BETextRenderer.BETextItemParams(10f, 20f, Color.WHITE, 1f, 0f, 255))
        assertEquals(10f, renderer.offsetX)
        assertEquals(20f, renderer.offsetY)
        assertTrue(renderer.width > 0f && renderer.width <= 1000f)
        assertTrue(renderer.height > 0f)

        // The two-argument params reset offsetY to 0 rather than keeping the earlier 20.
        renderer.updateParams(BETextRenderer.BETextItemParams(30f, Color.WHITE))
        assertEquals(30f, renderer.offsetX)
        assertEquals(0f, renderer.offsetY)
    }

    @Test
    fun durationsAreShownInWholeSeconds() {
        // 65,400 and 65,600 ms fall either side of a half second, so they round to 65 and 66 whole
        // seconds.
        assertEquals("1:05", BETextRenderer.formatDuration(65_400))
        assertEquals("1:06", BETextRenderer.formatDuration(65_600))
    }
}
