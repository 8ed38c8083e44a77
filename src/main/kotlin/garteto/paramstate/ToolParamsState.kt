package garteto.paramstate

/** The settings that a tool's sliders show. */
sealed class ToolParamsState

/**
 * fade is the only value that the sliders get from this state.
 */
data class ToolParamsStateData(val fade: Int) : ToolParamsState()
