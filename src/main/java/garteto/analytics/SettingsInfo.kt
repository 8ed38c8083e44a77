/*
 * Immutable snapshot of settings availability, the applied state and an optional applied version.
 */
package garteto.analytics

import com.renlenex.analytics.settings.entity.AppliedState

data class SettingsInfo(
    val isAvailable: Boolean,
    val appliedState: AppliedState,
    val appliedVersion: String?
)
