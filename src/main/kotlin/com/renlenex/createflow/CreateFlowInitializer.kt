package com.renlenex.createflow

import android.content.Context

/**
 * Sets the create flow up once its config text is known: a text that comes while none is pending waits in
 * [pendingValue]; [initialize] takes it, for the flow's screens to read.
 */
class CreateFlowInitializer(private val context: Context, private val source: String) {
    /** Takes the pending config as the flow's; [refresh] when the screens should show it again, [fromCache] if cached. */
    fun initialize(refresh: Boolean, fromCache: Boolean) {
        // The pending text moves to current and is cleared, so a second call with nothing pending
        // sets current to null.
        current = pendingValue
        pendingValue = null
        // Only a refresh resets the flag; otherwise it keeps its value.
        if (refresh) questionnaireRefreshed = false
    }

    companion object {
        @JvmStatic var pendingValue: String? = null
        @JvmStatic var current: String? = null
        @JvmStatic var questionnaireRefreshed = false
    }
}
