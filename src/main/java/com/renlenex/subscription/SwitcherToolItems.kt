/*
 * Holds one switcher tool entry: its text, Plus and Pro flags, and an optional info section and
 * number that default to null, Java-serializable with a fixed version.
 */
package com.renlenex.subscription

import java.io.Serializable
import garteto.subscription.InfoSection
import garteto.subscription.SwitcherNumber

data class SwitcherToolItems(val isPlus: Boolean,
                              val isPro: Boolean,
                              val text: String,
                              val infoSection: InfoSection? = null,
                              val number: SwitcherNumber? = null) : Serializable {
    companion object {
        const val serialVersionUID: Long = 1
    }
}
