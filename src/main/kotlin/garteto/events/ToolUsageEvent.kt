package garteto.events

/** How a tool was used: how long its screen was open, online or not, how much was changed, and the tool's own details. */
class ToolUsageEvent(
    val toolName: String,
    val durationMillis: Long,
    val isConnected: Boolean,
    val modificationScore: Int?,
    val toolInfo: Map<String, Any?>,
)

/**
 * Plain width and height; neither is checked, so zero or negative values pass through.
 */
class ImageDimensions(val width: Int, val height: Int)

/** How the auto mode was used when a tool was applied. */
class EventParams2(
    val isAutoApplied: Boolean?,
    val autoModePosition: Int?,
    val isAutoModeUsed: Boolean?,
    val isSegmentDetected: Boolean,
)

/** A tool's settings when applied, as sent to analytics. */
class ToolParams(val params: org.json.JSONArray, val effectParams: org.json.JSONArray, val metaParams: org.json.JSONArray)
