package com.renlenex.editor.base

/** The editor's tools. */
enum class ToolType { EFFECTS, SQUARE_FIT }
