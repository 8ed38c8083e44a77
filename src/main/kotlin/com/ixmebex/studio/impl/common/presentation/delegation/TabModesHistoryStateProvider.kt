package com.ixmebex.studio.impl.common.presentation.delegation

import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode

/** A tool with mode tabs: the modes that the user went through, in order. */
interface TabModesHistoryStateProvider {
    /**
     * A read-only List, so holders of this interface cannot change the history through it.
     */
    val modeHistory: List<ToolMode>
}
