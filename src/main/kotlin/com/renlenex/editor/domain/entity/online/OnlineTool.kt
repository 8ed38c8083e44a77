package com.renlenex.editor.domain.entity.online

import garteto.toolparams.ToolParams
import org.json.JSONArray
import org.json.JSONObject

/** An online AI tool to run: where, and with what parameters. */
class OnlineTool(val key: String, val url: String, val params: ToolParams)

class OnlineToolFactory {
    fun create(toolKey: String, url: String, params: ToolParams) = OnlineTool(toolKey, url, params)

    /** The HD portrait tool: its parameters with the [config] added to their first object. */
    fun createHdPortrait(url: String, params: ToolParams, config: Map<String, Any>): OnlineTool {
        // optJSONObject gives the stored object itself, so the config also goes into [params];
        // with no object first, a new one is used.
        val first = params.params.optJSONObject(0) ?: JSONObject()
        first.put("config", JSONObject(config))
        val merged = JSONArray().put(first)
        // The remaining entries follow unchanged, in order.
        for (i in 1 until params.params.length()) merged.put(params.params.get(i))
        return OnlineTool("hdPortrait", url, ToolParams(merged))
    }
}
