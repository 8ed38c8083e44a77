package com.ixmebex.studio.impl.common.component.drawerBar

/** How a brush tool works on the image: by itself, by brushing, or by erasing. */
enum class ToolMode { AUTO, BRUSH, ERASER }
