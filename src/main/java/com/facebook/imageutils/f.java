/*
 * Parses image dimensions from header bytes at the stream's current position, so callers must
 * position the stream before calling. The methods consume a fixed number of bytes in order. b
 * skips 7 bytes, checks a three-byte start code and then reads two 16-bit little-endian sizes. c
 * discards four bytes, requires a '/' byte and unpacks two 14-bit sizes stored minus one. d reads
 * one 24-bit little-endian value.
 */
package com.facebook.imageutils;

import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;

public final class f {
    /**
     * Discards four bytes; an end of stream is not detected here.
     */
    public static void a(InputStream inputStream) throws IOException {
        inputStream.read();
        inputStream.read();
        inputStream.read();
        inputStream.read();
    }

    public static Pair<Integer, Integer> b(InputStream inputStream) throws IOException {
        inputStream.skip(7);
        int read = inputStream.read();
        // An end-of-stream read of -1 becomes 255 here, which fails the start-code check and
        // returns null.
        short marker1 = (short) (read & 255);
        read = inputStream.read();
        short marker2 = (short) (read & 255);
        read = inputStream.read();
        short marker3 = (short) (read & 255);
        // The size follows only after the start code 157, 1, 42.
        if (!(marker1 == 157 && marker2 == 1 && marker3 == 42)) {
            return null;
        }
        read = (byte) inputStream.read();
        // Casting to byte makes values above 127 negative, so each byte is masked back to 0 to
        // 255; bytes 0x40, 0x01 give width 320.
        int width = (read & 255) | ((((byte) inputStream.read()) << 8) & 65280);
        int heightLow = (byte) inputStream.read();
        int heightHigh = (byte) inputStream.read();
        heightLow &= 255;
        heightHigh <<= 8;
        return new Pair(Integer.valueOf(width), Integer.valueOf(heightLow | (heightHigh & 65280)));
    }

    public static Pair<Integer, Integer> c(InputStream inputStream) throws IOException {
        a(inputStream);
        if (((byte) (inputStream.read() & 255)) != '/') {
            return null;
        }
        int first = ((byte) inputStream.read()) & 255;
        int second = (byte) inputStream.read();
        int third = ((byte) inputStream.read()) & 255;
        // Example: first 255 and second 193 give width ((1 << 8) | 255) + 1 = 512; second's top
        // two bits (3), third 1 shifted left by 2 and fourth 0 give height 7 + 1 = 8.
        int fourth = (byte) inputStream.read();
        // Width and height are stored minus one.
        return new Pair(Integer.valueOf((((second & 63) << 8) | first) + 1), Integer.valueOf((((fourth & 15) << 10) | (third << 2) | ((second & 192) >> 6)) + 1));
    }

    public static int d(InputStream inputStream) throws IOException {
        byte low = (byte) (inputStream.read() & 255);
        int middle = (byte) inputStream.read();
        int high = (byte) inputStream.read();
        // The masks keep each byte unsigned; bytes 1, 2, 3 give 0x030201 = 197121.
        return (((high & 255) << 16) & 16711680) | (65280 & (middle << 8)) | (low & 255);
    }
}
