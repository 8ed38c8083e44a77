package com.ixmebex.studio.impl.common.aiToolsExecution.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode

/** The tool's mode (auto, brush or eraser); [mode] tells the drawer which one is shown. */
class ToolModeViewModel : ViewModel() {
    private val mutableMode = MutableLiveData(ToolMode.AUTO)
    val mode: LiveData<ToolMode> = mutableMode

    /**
     * AUTO while no value is set.
     */
    fun currentToolMode(): ToolMode = mutableMode.value ?: ToolMode.AUTO

    /** Whether the last switch came from the user (else from the tool itself). */
    var changedByUser = false
        private set

    fun setToolMode(mode: ToolMode, byUser: Boolean) {
        // The flag is set before the value, so observers read the flag of this switch.
        changedByUser = byUser
        mutableMode.value = mode
    }
}
