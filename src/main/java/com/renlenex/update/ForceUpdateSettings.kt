/*
 * Serializable holder of mapped force-update settings; numberOfReminders is its only var, so only
 * it can change after construction.
 */
package com.renlenex.update

import java.io.Serializable

data class ForceUpdateSettings(
        val updateType: String,
        val marketUrl: String,
        val message: String,
        var numberOfReminders: Int,
        val graphicsUrl: String,
        val title: String,
        val showFrequency: Int
) : Serializable
