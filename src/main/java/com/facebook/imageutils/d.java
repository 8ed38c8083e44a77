/*
 * Decodes fixed-width unsigned integers from a byte stream in either byte order.
 */
package com.facebook.imageutils;

import java.io.IOException;
import java.io.InputStream;

public final class d {
    // Reads count bytes as an unsigned value, low byte first when littleEndian is set.
    public static int a(InputStream inputStream, int count, boolean littleEndian) throws IOException {
        int result = 0;
        // With count 0 nothing is read and 0 is returned, and only up to 4 bytes fit the int
        // result; bytes 0x12, 0x34 with count 2 give 0x3412 little-endian and 0x1234 big-endian.
        for (int index = 0; index < count; index++) {
            int read = inputStream.read();
            if (read != -1) {
                if (littleEndian) {
                    read = (read & 255) << (index * 8);
                } else {
                    result <<= 8;
                    read &= 255;
                }
                result |= read;
            } else {
                // Bytes read before the end of the stream stay consumed.
                throw new IOException("no more bytes");
            }
        }
        return result;
    }
}
