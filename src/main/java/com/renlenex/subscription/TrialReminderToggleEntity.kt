/*
 * Serializable pair of text configs for a trial reminder toggle's enabled and disabled states.
 */
package com.renlenex.subscription

import java.io.Serializable

data class TrialReminderToggleEntity(
    val enabledState: TextConfig?,
    val disabledState: TextConfig?
   ) : Serializable {
    companion object {
        private const val serialVersionUID = 1150L
    }
}
