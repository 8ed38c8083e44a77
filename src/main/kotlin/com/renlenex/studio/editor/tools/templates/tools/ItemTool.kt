package com.renlenex.studio.editor.tools.templates.tools

import com.renlenex.studio.editor.tools.addobjects.items.Item

/** The tool that holds the items added over the picture, bottom first. */
class ItemTool {
    /**
     * Index 0 is the bottom item, so adding at the end puts an item on top.
     */
    val items = mutableListOf<Item>()
}
