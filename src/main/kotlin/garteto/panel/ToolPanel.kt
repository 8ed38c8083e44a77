package garteto.panel

/** An editor tool panel that can be closed, with or without applying. */
interface ToolPanel {
    /**
     * With apply false, the panel closes without keeping its changes.
     */
    fun close(apply: Boolean)
}
