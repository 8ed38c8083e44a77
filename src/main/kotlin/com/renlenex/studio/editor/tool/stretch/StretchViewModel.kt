package com.renlenex.studio.editor.tool.stretch

import androidx.lifecycle.ViewModel

/** The stretch tool's state. */
class StretchViewModel : ViewModel() {
    /** The morph brushes of the tool. */
    enum class MorphTool { STRETCH, SHRINK, RESTORE }
}
