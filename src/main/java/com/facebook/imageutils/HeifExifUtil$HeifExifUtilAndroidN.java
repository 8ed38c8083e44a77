/*
 * Declares an empty class whose only constructor is private, so no other class can create an
 * instance.
 */
package com.facebook.imageutils;

@com.facebook.soloader.DoNotOptimize
class HeifExifUtil$HeifExifUtilAndroidN {
    private HeifExifUtil$HeifExifUtilAndroidN() {
    }
}
