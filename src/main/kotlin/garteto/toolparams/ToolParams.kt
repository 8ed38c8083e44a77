package garteto.toolparams

import org.json.JSONArray

/** The parameters sent with an image to an online tool. */
class ToolParams(val params: JSONArray)
