/*
 * Turns frame image files into a GIF on its own thread and reports to the listener on the main
 * thread. Frames are decoded in key order, sized from the first one, reduced to 8-bit palette
 * indices and LZW-coded into a temp file in cacheDir, which is then moved to the output path.
 * cancel only sets a flag that the worker checks before each frame.
 */
package com.renlenex.studio.editor.tool.gif

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import garteto.gifgen.GifGeneratorListener
import garteto.history.HistoryData
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Makes an endlessly looping GIF of [frames] (the keys give their order) on a background thread; frames are
 * scaled to fit [MAX_SIZE] and coloured from a fixed 256-colour palette. [cacheDir] holds the GIF while it is
 * written; [history] is the history that the frames come from.
 */
class GifGenerator(private val listener: GifGeneratorListener, private val frames: Map<*, *>, private val cacheDir: String,
                   val history: HistoryData) {
    /**
     * Written by cancel on the caller's thread and read by the worker, hence volatile.
     */
    @Volatile
    var isCancelled = false
        private set

    fun cancel() {
        isCancelled = true
    }

    /** Writes the GIF to [outputPath], each frame shown for [frameDelay] hundredths of a second. */
    fun runGenerationTask(outputPath: String, frameDelay: Double?) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val temp = File(cacheDir, "generating.gif")
                BufferedOutputStream(FileOutputStream(temp)).use { out ->
                    val paths = frames.entries.sortedBy { (it.key as Int) }.map { it.value as String }
                    var size: Pair<Int, Int>? = null
                    for ((i, path) in paths.withIndex()) {
                        // A cancel mid-run stops before the next frame and reports nothing to the
                        // listener.
                        if (isCancelled) return@Thread
                        val decoded = BitmapFactory.decodeFile(path) ?: throw IllegalStateException("Unreadable frame $path")
                        // The first frame fixes the size written in the header; every later frame
                        // is scaled to that same size, whatever its own shape.
                        val (w, h) = size ?: fit(decoded).also { size = it; writeHeader(out, it.first, it.second) }
                        // A null delay means 20 hundredths (0.2 s); 12.7 is truncated to 12.
                        writeFrame(out, Bitmap.createScaledBitmap(decoded, w, h, true), (frameDelay ?: 20.0).toInt())
                        if (i == paths.lastIndex) out.write(0x3B)
                    }
                }
                // When renaming fails, the temp file is copied over the output and then deleted.
                if (!temp.renameTo(File(outputPath))) temp.copyTo(File(outputPath), true).also { temp.delete() }
                main.post { if (!isCancelled) listener.onGifGenerated(outputPath) }
            } catch (e: Exception) {
                main.post { listener.onGifFailed(e) }
            }
        }.start()
    }

    private fun fit(bitmap: Bitmap): Pair<Int, Int> {
        // Only shrinks: 1920x1080 gives scale 0.25 and 480x270, while 300x200 keeps scale 1; each
        // side is at least 1, so lzw always gets a pixel.
        val scale = minOf(1f, MAX_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height))
        return maxOf(1, (bitmap.width * scale).toInt()) to maxOf(1, (bitmap.height * scale).toInt())
    }

    /**
     * GIF numbers are 16-bit little-endian, so 480 is written as 0xE0 then 0x01.
     */
    private fun OutputStream.short(v: Int) {
        write(v and 0xFF)
        write(v shr 8 and 0xFF)
    }

    private fun writeHeader(out: OutputStream, w: Int, h: Int) {
        out.write("GIF89a".toByteArray())
        out.short(w)
        out.short(h)
        out.write(byteArrayOf(0xF7.toByte(), 0, 0))
        // The palette: 3 bits of red, 3 of green, 2 of blue.
        for (i in 0 until 256) out.write(byteArrayOf(((i shr 5) * 255 / 7).toByte(), ((i shr 2 and 7) * 255 / 7).toByte(), ((i and 3) * 255 / 3).toByte()))
        out.write(byteArrayOf(0x21, 0xFF.toByte(), 11) + "NETSCAPE2.0".toByteArray() + byteArrayOf(3, 1, 0, 0, 0))
    }

    private fun writeFrame(out: OutputStream, frame: Bitmap, delay: Int) {
        out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0))
        out.short(delay)
        out.write(byteArrayOf(0, 0, 0x2C))
        out.short(0)
        out.short(0)
        out.short(frame.width)
        out.short(frame.height)
        out.write(0)
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        // Keeps the top 3 bits of red and green and the top 2 of blue, in the palette's order:
        // opaque red 0xFFFF0000 becomes index 224, whose palette entry is (255, 0, 0).
        lzw(ByteArray(pixels.size) { val p = pixels[it]; ((p shr 16 and 0xE0) or (p shr 11 and 0x1C) or (p shr 6 and 3)).toByte() }, out)
    }

    /** The frame's palette indices, LZW-coded in sub-blocks as GIF stores them (8-bit minimum code size). */
    private fun lzw(data: ByteArray, out: OutputStream) {
        val block = ByteArrayOutputStream()
        var bits = 0
        var bitCount = 0
        // Codes start one bit wider than the 8-bit minimum; 256 is the clear code and 257 the end
        // code, so new entries start at 258.
        var codeSize = 9
        var next = 258
        // Maps a prefix code and the next byte, packed as prefix shl 8 or byte, to the code for
        // that string.
        val table = HashMap<Int, Int>()
        fun emit(code: Int) {
            bits = bits or (code shl bitCount)
            bitCount += codeSize
            while (bitCount >= 8) {
                block.write(bits and 0xFF)
                bits = bits ushr 8
                bitCount -= 8
            }
        }
        emit(256)
        var prefix = data[0].toInt() and 0xFF
        for (i in 1 until data.size) {
            val c = data[i].toInt() and 0xFF
            val key = prefix shl 8 or c
            val known = table[key]
            if (known != null) {
                prefix = known
                continue
            }
            // The reader's table is one entry behind; it widens its codes when its next entry reaches 2^codeSize.
            if (next - 1 == 1 shl codeSize && codeSize < 12) codeSize++
            emit(prefix)
            if (next < 4096) {
                table[key] = next++
            } else {
                // With 4096 codes used the table is full, so a clear code resets both sides to
                // 9-bit codes and entry 258.
                emit(256)
                table.clear()
                next = 258
                codeSize = 9
            }
            prefix = c
        }
        if (next - 1 == 1 shl codeSize && codeSize < 12) codeSize++
        emit(prefix)
        if (next == 1 shl codeSize && codeSize < 12) codeSize++
        emit(257)
        if (bitCount > 0) block.write(bits and 0xFF)
        out.write(8)
        val bytes = block.toByteArray()
        var offset = 0
        // Split into sub-blocks of at most 255 bytes, each led by its length: 600 bytes go out as
        // 255, 255 and 90.
        while (offset < bytes.size) {
            val n = minOf(255, bytes.size - offset)
            out.write(n)
            out.write(bytes, offset, n)
            offset += n
        }
        out.write(0)
    }

    companion object {
        const val MAX_SIZE = 480
    }
}
