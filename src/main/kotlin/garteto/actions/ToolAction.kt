package garteto.actions

/** What a tool asks of its canvas. */
sealed class ToolAction {
    /** Draw the tool's result again. */
    object Refresh : ToolAction()
}
