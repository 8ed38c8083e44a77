package com.renlenex.subscription

import com.renlenex.subscription.config.PlanReplacementMode
import java.io.Serializable

/** A plan's part of a subscription popup: its name, subtitle, description, plans, button and each package's value text. */
data class PopupDataEntity(
    val offerSubTitleName: String = "",
    val offerName: String = "",
    val valuePropTextMap: Map<String, String> = emptyMap(),
    val offerDescription: String? = null,
    val radioBoxList: List<RadioBox> = emptyList(),
    val simpleButton: SimpleButton? = null,
    /** Each package's value text with its style. */
    val valuePropTextMapFull: Map<String, TextConfig> = emptyMap(),
    val offerName1Style: String? = null,
    val offerName2Style: String? = null,
    /** How each package replaces a plan that the user holds. */
    val valuePropModeMap: Map<String, PlanReplacementMode> = emptyMap(),
) : Serializable {
    /**
     * A fixed id keeps a PopupDataEntity passed through a Bundle readable as long as its fields
     * still match. valuePropTextMap is keyed by package id.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
