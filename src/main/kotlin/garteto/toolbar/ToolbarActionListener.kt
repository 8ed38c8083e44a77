package garteto.toolbar

/** The buttons of a tool's apply/cancel bar. */
interface ToolbarActionListener {
    /**
     * Each method matches one button of the bar: apply, cancel and add.
     */
    fun onApply()
    fun cancel()
    fun onAddClicked()
}
