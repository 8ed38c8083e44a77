/*
 * Holds one switcher tab's id, title and selection flag, Java-serializable with a fixed version.
 */
package com.renlenex.subscription

import java.io.Serializable

data class SwitcherTabs(val id: String,
                         val selected: Boolean,
                         val title: String) : Serializable {
    companion object {
        const val serialVersionUID: Long = 1
    }
}
