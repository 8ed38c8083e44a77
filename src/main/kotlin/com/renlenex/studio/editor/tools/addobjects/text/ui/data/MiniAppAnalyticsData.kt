package com.renlenex.studio.editor.tools.addobjects.text.ui.data

/** What the text tool's mini-app analytics tell of a session. */
data class MiniAppAnalyticsData(
    val miniAppName: String,
    val sessionId: String,
    val itemName: String,
    val selectedTone: String,
    val entryPoint: String,
)
