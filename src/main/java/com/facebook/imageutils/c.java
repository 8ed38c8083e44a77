/*
 * Holds an image's size and color space; a width or height of -1 marks the size as unknown and
 * leaves the pair null.
 */
package com.facebook.imageutils;

import android.graphics.ColorSpace;
import android.util.Pair;

public final class c {
    public final ColorSpace b;
    public final Pair<Integer, Integer> a;

    public c(int width, int height, ColorSpace colorSpace) {
        Pair<Integer, Integer> pair;
        if (width == -1 || height == -1) {
            pair = null;
        } else {
            pair = new Pair<>(Integer.valueOf(width), Integer.valueOf(height));
        }
        this.a = pair;
        this.b = colorSpace;
    }
}
