package com.renlenex.studio.editor.home.ui.nux

/** An item of the editor's first-use screen. */
class EditorNuxItemModel {
    /** A group of tools that the user may pick as an interest. */
    data class Cluster(val id: String, val title: String)
}
