package garteto.x4

import org.json.JSONArray

/** A brush tool's settings when applied, as sent to analytics: the brush's, and those applied. */
class ToolParams(val brushSettings: JSONArray, val appliedSettings: JSONArray)
