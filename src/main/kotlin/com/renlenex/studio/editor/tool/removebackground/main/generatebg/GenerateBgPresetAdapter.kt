package com.renlenex.studio.editor.tool.removebackground.main.generatebg

/** The generate-background presets list: what a row's partial refresh changes. */
class GenerateBgPresetAdapter {
    companion object {
        /**
         * The payload for a partial rebind of a row when only which preset is chosen changes.
         */
        enum class PresetAdapterPayload { CHOSEN_ITEM_PAYLOAD }
    }
}
