/*
 * Carries the mapped credits screen content, including close button, tabs, plus and pro popup data
 * and optional cancel button, as one serializable value.
 */
package com.renlenex.subscription

import java.io.Serializable

import garteto.domain.CancelButtonEntity

data class CreditScreenEntity(
    val closeButton: SubscriptionCloseButton?,
    val tabs: List<SwitcherTabs>,
    val plusData: PopupDataEntity?,
    val proData: PopupDataEntity?,
    val cancelButton: CancelButtonEntity? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
