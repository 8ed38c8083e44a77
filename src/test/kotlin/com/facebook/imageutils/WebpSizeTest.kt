package com.facebook.imageutils

import android.util.Pair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.IOException

/** Reading an image's size from the chunk of a WebP stream that follows its "VP8 " or "VP8L" tag. */
@RunWith(RobolectricTestRunner::class)
class WebpSizeTest {
    /**
     * Values above 127 wrap to negative bytes. The stream's read still returns them as 0..255.
     */
    private fun stream(vararg bytes: Int) = ByteArrayInputStream(ByteArray(bytes.size) { bytes[it].toByte() })

    @Test
    fun readsLossyAndLosslessSizes() {
        // chunk size (4), frame tag (3), start code 9d 01 2a, width 640 and height 480, low byte first
        assertEquals(Pair(640, 480), f.b(stream(0, 0, 0, 0, 0, 0, 0, 0x9d, 0x01, 0x2a, 0x80, 0x02, 0xe0, 0x01)))
        // chunk size (4), signature '/', then 14-bit width-1 and height-1 packed low first
        assertEquals(Pair(256, 1), f.c(stream(0, 0, 0, 0, 0x2f, 255, 0, 0, 0)))
        // the canvas size of an extended WebP: three bytes, low first
        assertEquals(65537, f.d(stream(1, 0, 1)))
    }

    @Test
    fun aStreamWithoutTheStartCodeHasNoSize() {
        // Same bytes as the lossy case, except 0x2b replaces 0x2a in the start code. The result
        // must be null, not an exception.
        assertNull(f.b(stream(0, 0, 0, 0, 0, 0, 0, 0x9d, 0x01, 0x2b, 0x80, 0x02, 0xe0, 0x01)))
        // 0x2e replaces the '/' signature, so there is no size.
        assertNull(f.c(stream(0, 0, 0, 0, 0x2e, 255, 0, 0, 0)))
    }

    @Test
    fun packedIntsFollowTheByteOrderAndFailAtTheEnd() {
        // With true the first byte is the low one: 1 + 2 × 256 = 513. With false it is the high
        // one: 1 × 256 + 2 = 258.
        assertEquals(513, d.a(stream(1, 2), 2, true))
        assertEquals(258, d.a(stream(1, 2), 2, false))
        // Two bytes are asked for but only one exists, so this must throw IOException.
        try {
            d.a(stream(1), 2, true)
            throw AssertionError("read past the end")
        } catch (expected: IOException) {
        }
    }
}
