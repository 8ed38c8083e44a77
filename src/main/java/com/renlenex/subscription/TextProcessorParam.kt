/*
 * Carries a single CharSequence as a Serializable parameter object.
 */
package com.renlenex.subscription

import java.io.Serializable

class TextProcessorParam(
        val text: CharSequence
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
