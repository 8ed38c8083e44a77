package com.appsflyer.internal

import garteto.settingsmanager.SettingsManager
import garteto.settingsmodel.SettingsRequest

/** Work handed on for later, picked by [kind]: 10 fetches the settings of a request made offline and applies them when the server gives applied ones. */
class g(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        // Kinds other than 10 do nothing.
        when (kind) {
            10 -> {
                val manager = target as SettingsManager
                // fetch runs on whatever thread runs this; a null or not-applied result leaves the
                // settings as they are.
                val fetched = manager.settingsService.fetch(argument as SettingsRequest)
                if (fetched != null && fetched.isApplied) manager.applySettings(true, fetched.appliedState, fetched.settingsTag)
            }
        }
    }
}
