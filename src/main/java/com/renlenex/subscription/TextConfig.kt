/*
 * Serializable text setting: mutable text plus a color and an optional font weight.
 */
package com.renlenex.subscription

import java.io.Serializable

data class TextConfig(
        var text: String,
        val color: String = "",
        val fontWeight: String? = null
) : Serializable {
    companion object {
        /**
         * Returns empty text and color, leaving fontWeight null.
         */
        fun createEmpty(): TextConfig {
            //set the defaults
            return TextConfig(
                    text = "",
                    color = ""
            )
        }
    }
}
