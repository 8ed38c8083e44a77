/*
 * Holds a single string constant used as a key.
 */
package com.ironsource

/**
 * Miscellaneous keys
 */
internal object MiscKeys {

    const val compareKey = "cnstcmp"
}
