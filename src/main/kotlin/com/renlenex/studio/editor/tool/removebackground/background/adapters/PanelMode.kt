package com.renlenex.studio.editor.tool.removebackground.background.adapters

/** Which panel the background settings show. */
enum class PanelMode { COLORS, MY_PHOTOS }
