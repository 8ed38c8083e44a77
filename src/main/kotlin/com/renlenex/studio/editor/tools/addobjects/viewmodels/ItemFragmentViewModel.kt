package com.renlenex.studio.editor.tools.addobjects.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.util.UUID

/** The state of an add-object tool: its open panel, the style options that its item's font supports, its session. */
open class ItemFragmentViewModel(private val handle: SavedStateHandle) : ViewModel() {
    /** What the tool keeps between sessions: the panels' last choices, in [panelPreferences]. */
    class State(val panelPreferences: garteto.preferences.Preferences)

    /**
     * Opened on first use through Koin's global context, so Koin must be started by then.
     */
    val state by lazy {
        State(garteto.preferences.Preferences(org.koin.core.context.GlobalContext.get().get<android.content.Context>()
            .getSharedPreferences("item_panels", android.content.Context.MODE_PRIVATE)))
    }

    enum class Panel { FONT, STYLE, COLOR }

    /** The style options: "bold_supported" and "italic_supported" in [stateHandle]. */
    class StyleState(val stateHandle: SavedStateHandle)

    val styleState = StyleState(handle)
    /**
     * A new tool opens on the FONT panel.
     */
    val panel = MutableLiveData(Panel.FONT)
    /**
     * Null while the saved state has no "mini_app_name".
     */
    val miniAppName: String? get() = handle["mini_app_name"]

    /** One id for the tool's session, kept with the saved state. */
    fun sessionId(): String? = handle["session_id"] ?: UUID.randomUUID().toString().also { handle["session_id"] = it }
}
