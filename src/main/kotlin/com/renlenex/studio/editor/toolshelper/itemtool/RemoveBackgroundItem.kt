package com.renlenex.studio.editor.toolshelper.itemtool

/** An item whose background is removed: each new mask is counted, and [onChanged] redraws it. */
class RemoveBackgroundItem(private val onChanged: () -> Unit = {}) {
    var maskVersion = 0
        private set

    fun onMaskUpdated() {
        // The count goes up before onChanged runs, so the callback sees the new version.
        maskVersion++
        onChanged()
    }
}
