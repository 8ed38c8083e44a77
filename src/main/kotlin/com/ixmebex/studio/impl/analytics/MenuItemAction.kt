package com.ixmebex.studio.impl.analytics

/** A button of a tool's top bar, as analytics names it. */
enum class MenuItemAction { Info, Undo, Redo }
