package com.renlenex.studio.editor.tools.addobjects

/** The add-objects screen of the editor. */
interface AddObjectsScreen {
    /** Whether the screen adds a new item or edits one already placed. */
    enum class Mode { ADD, EDIT }
}
