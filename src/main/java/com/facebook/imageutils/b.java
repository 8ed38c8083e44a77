/*
 * Static helpers that each wrap one Android platform call: reading EXIF metadata from a stream,
 * zeroing an encryption pattern, and asking whether an activity is in multi-window mode.
 */
package com.facebook.imageutils;

import android.media.ExifInterface;
import android.media.MediaCodec;

import androidx.fragment.app.FragmentActivity;

import java.io.InputStream;

public final class b {
    public static ExifInterface b(InputStream inputStream) {
        try {
            return new ExifInterface(inputStream);
        } catch (Throwable throwable) {
            // The IOException of the constructor is passed on unchecked.
            throw sneakyThrow(throwable);
        }
    }

    public static void f(MediaCodec.CryptoInfo.Pattern pattern) {
        // Sets the encrypted and skipped block counts both to zero.
        pattern.set(0, 0);
    }

    public static boolean j(FragmentActivity activity) {
        return activity.isInMultiWindowMode();
    }

    /**
     * Erasure makes the cast to T unchecked, so any throwable, checked or not, leaves here
     * unchanged; the RuntimeException return type only lets callers write throw before the call,
     * and nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
