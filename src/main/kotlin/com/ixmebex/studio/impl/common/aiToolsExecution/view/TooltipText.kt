package com.ixmebex.studio.impl.common.aiToolsExecution.view

/** Where a tool's tooltip points. */
enum class TooltipText { AUTO_BUTTON, MANUAL_BUTTON, MANUAL_MODE_CENTER, ERASER_MODE_CENTER }
