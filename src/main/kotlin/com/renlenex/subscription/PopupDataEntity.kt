package com.renlenex.subscription

import java.io.Serializable

/** A plan's part of a subscription popup: its name, subtitle, description and each package's value text. */
data class PopupDataEntity(
    val offerSubTitleName: String = "",
    val offerName: String = "",
    val valuePropTextMap: Map<String, String> = emptyMap(),
    val offerDescription: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
