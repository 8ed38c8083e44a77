/*
 * Holds the look of a continue button as a serializable value: colors as strings, a style that
 * defaults to FILL, and text settings for the disabled state.
 */
package com.renlenex.subscription

import java.io.Serializable

data class ContinueButton(
    val accentColors: List<String>,
    val style: ButtonStyle = ButtonStyle.FILL,
    val textColor: String,
    val labelBgColor: String?,
    val labelTextColor: String?,
    val disabledBgColor: String,
    val unSelectedBgColor: String,
    val unSelectedTextColor: String,
    val disabledBtn: TextConfig
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L

        /**
         * Builds a placeholder whose color strings are empty, accent list empty and label colors
         * null; only style carries a real value.
         */
        fun createDefault() = ContinueButton(
            accentColors = emptyList(),
            style = ButtonStyle.FILL,
            textColor = "",
            labelBgColor = null,
            labelTextColor = null,
            disabledBgColor = "",
            unSelectedBgColor = "",
            unSelectedTextColor = "",
            disabledBtn = TextConfig("", "")
        )
    }
}
