package garteto.IV

import garteto.KV.ToolAction

/** Makes the action of a toolbar's tool from the tool's key. */
interface ToolActionProvider {
    /**
     * The action is made only when the returned function is called.
     */
    fun createToolAction(toolKey: String): () -> ToolAction
}
