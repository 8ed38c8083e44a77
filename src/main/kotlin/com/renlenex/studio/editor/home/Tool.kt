package com.renlenex.studio.editor.home

/** One of the editor's tools, by the name that the editor opens it under. */
data class Tool(val name: String)
