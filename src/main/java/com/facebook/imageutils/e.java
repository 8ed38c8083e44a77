/*
 * Declares an empty final class with no fields or methods.
 */
package com.facebook.imageutils;

public final class e {
}
