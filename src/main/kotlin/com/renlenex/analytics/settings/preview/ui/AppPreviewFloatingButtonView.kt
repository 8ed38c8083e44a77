package com.renlenex.analytics.settings.preview.ui

import android.content.Context

/** The analytics debug preview's floating button; its settings are kept in their own preferences. */
object AppPreviewFloatingButtonView {
    const val PREFS = "analytics_preview_settings"

    /** Clears every preview setting. */
    @JvmStatic
    fun resetPreviewSettings(context: Context) {
        // apply() saves in the background; readers of the same preferences see them empty at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
