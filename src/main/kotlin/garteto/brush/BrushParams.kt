package garteto.brush

import com.ixmebex.studio.impl.common.component.drawerBar.ToolMode

/** How a brush step was drawn: its mode, and whether it is the tool's untouched default image. */
data class BrushParams(val mode: ToolMode, val isDefault: Boolean)
