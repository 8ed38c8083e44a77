package garteto.tooldata

/** What a tool's screen shows: its [content], and its name in analytics. */
class ToolData(val content: Any?, val analyticsToolName: String)

/** The content of a face tool: the [tools] that each face has a slider of, starting at [startValue]. */
class FaceContent(val tools: List<String>, val startValue: Int)

/** One face's slider values, by tool. */
class FaceItemHolder(val values: LinkedHashMap<String, Int>)
