package com.renlenex.studio.editor.tool.clone

/** Listens to the clone view; told when a clone has been rendered. */
fun interface CloneController {
    /**
     * Called after a clone has been rendered, not when it starts.
     */
    fun onCloneFinished()
}
