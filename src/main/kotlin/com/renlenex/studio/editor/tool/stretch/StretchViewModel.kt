package com.renlenex.studio.editor.tool.stretch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The stretch tool's state: whether it is working. */
class StretchViewModel : ViewModel() {
    /**
     * Starts false.
     */
    val loading = MutableLiveData(false)

    /** The morph brushes of the tool. */
    enum class MorphTool { STRETCH, SHRINK, RESTORE }
}
