/*
 * Serializable popup payload: an optional close button, a required tab list, and optional popup
 * data for plus and pro.
 */
package com.renlenex.subscription

import java.io.Serializable

data class TierSwitcherPopupScreenEntity(
        val closeButton: SubscriptionCloseButton?,
        val tabs: List<SwitcherTabs>,
        val popupPlusData: PopupDataEntity?,
        val popupProData: PopupDataEntity?,
) : Serializable {
    companion object {
        const val serialVersionUID: Long = 1
    }
}
