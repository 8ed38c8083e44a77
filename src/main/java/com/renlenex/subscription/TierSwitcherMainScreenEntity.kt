/*
 * Serializable main-screen payload: optional close button, screen data for plus, pro and
 * plus-subscribed users, and tab and tool lists that default to empty.
 */
package com.renlenex.subscription

import java.io.Serializable

data class TierSwitcherMainScreenEntity(
        val closeButton: SubscriptionCloseButton?,
        val mainPlusData: MainScreenData?,
        val mainProData: MainScreenData?,
        val plusSubscribedUserData: MainScreenData?,
        val tabSwitcher: List<SwitcherTabs>? = listOf(),
        val tools: List<SwitcherToolItems>? = listOf(),
) : Serializable {
    companion object {
        const val serialVersionUID: Long = 1
    }
}
